/*
 * Builds a dynamic share link for an album when a row of the music list is tapped. The album-wide
 * fields come from the first raw data row, while the id comes from the list item at the position
 * fixed when this listener was made.
 */
package app.ui.adapters;

import android.view.View;

import app.ui.AppUtils;

public class AlbumClickListener implements View.OnClickListener {
    public final MusicListAdapter owner;
    public final int position;

    public AlbumClickListener(MusicListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isDoubleTap()) {
            // Without raw data the tap does nothing, and the album fields below are always read
            // from row 0, whichever row was tapped.
            if (owner.rawData != null) {
                String album_caption = owner.rawData.get(0).get("CAPTION_ALBUM");
                String album_name = owner.rawData.get(0).get("TITLE_ALBUM");
                String album_date = owner.rawData.get(0).get("DATE_ALBUM");
                String album_thumbnail = owner.rawData.get(0).get("COVER_ALBUM");
                String album_code = owner.rawData.get(0).get("COUNT_ALBUM");
                String bucket_code = owner.rawData.get(0).get("BUCKET_CODE");
                String album_parent_id = owner.rawData.get(0).get("PARENT_ID");
                String album_bucket_id = owner.rawData.get(0).get("BUCKET_ID");
                String album_id = owner.items.get(position).id;

               AppUtils.createDynamicShareLink(owner.context, album_caption, album_name, album_date, album_thumbnail, album_code, bucket_code, album_parent_id, album_bucket_id, album_id);
            }
        }
    }
}
