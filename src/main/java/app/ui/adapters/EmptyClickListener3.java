/*
 * A click listener whose onClick does nothing; its LikesAdapter argument is ignored.
 */
package app.ui.adapters;

import android.view.View;

public class EmptyClickListener3  implements View.OnClickListener{
    public EmptyClickListener3(LikesAdapter likesAdapter) {
    }

    @Override
    public void onClick(View view) {
    }
}
