/*
 * Drives picking a gallery photo, preparing it and uploading it as a direct-line message for a
 * DirectLineFragment. The storage permission is checked or requested first, then a GET_CONTENT
 * intent is launched; the fragment has to forward its permission and activity results here. The
 * picked image is decoded, turned upright, recompressed as JPEG on an IO thread and written to
 * tempFile, and the preview dialog's Send button passes that file to uploadPhoto. The preview
 * dialog, progress dialog and tempFile are state shared across these steps, so an upload relies on
 * an earlier successful compressAndSave.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fans.shivangiverma.R;

import api.ApiClientDirect;

import app.bucket.DirectLineFragment;
import app.common.PrefsManager;
import app.common.UserSession;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class HomePresenter {

    public final DirectLineFragment fragment;

    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult.
     */
    public final int REQUEST_PERMISSION_CODE = 132;
    public Dialog previewDialog;
    /**
     * Read by the Send button to block a second upload; nothing in this class assigns it, so it
     * only changes from outside.
     */
    public boolean isRequestInProgress;

    public HomePresenter(DirectLineFragment fragment) {
        this.fragment = fragment;
    }

    public final DirectLineFragment getFragment() {
        return fragment;
    }

    public final String getTag() {
      return TAG;
    }

    public final String TAG = "DLPhotosHandler";
    /**
     * Request code for the gallery intent; onActivityResult ignores results that carry any other
     * code.
     */
    public final int PICK_IMAGE = 123;


    /**
     * Written by compressAndSave and read by uploadPhoto; it always points at the same temp.jpeg
     * path.
     */
    public File tempFile;
    /**
     * Created lazily by showProgress and reused afterwards, because hideProgress only hides it.
     */
    public ProgressDialog progressDialog;

    /**
     * Compared case-insensitively with the type prefix of a document id in getRealPathFromUri.
     */
    public final String MEDIA_TYPE_IMAGE = "image";

    /**
     * Splits document ids of the form type:id, e.g. "image:42" gives type "image" and id "42".
     */
    public final String SEPARATOR = ":";


    /**
     * Turns two phrases inside the terms string resource into tappable links; LinkMovementMethod
     * is what lets the spans receive clicks. Both phrases must appear in the resource exactly as
     * written, since the search is case-sensitive.
     */
    public final void setupTermsText(TextView tv) {
        String terms = fragment.getString(R.string.dialog_preview_terms_and_privacy_policy);
        SpannableString termsSpannable = new SpannableString(terms);
        setClickableSpan(termsSpannable, "terms of use", new TermsAndConditionsAction(this));
        setClickableSpan(termsSpannable, "privacy policy", new PrivacyPolicyAction(this));

        tv.setText(termsSpannable);
        tv.setMovementMethod(LinkMovementMethod.getInstance());


    }

    public final boolean hasStoragePermission() {
        // False on API 22 and below and whenever the fragment is detached, so in those cases
        // requestStoragePermission goes on to ask for the permission.
        return Build.VERSION.SDK_INT > 22 && fragment.getActivity() != null && fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public final void requestStoragePermission() {
        if (hasStoragePermission())
            openGallery();
        else
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
    }

    public final void openGallery() {

        Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickImageIntent.setType("image/*");
        // Started through the fragment, so the picked image comes back to the fragment under
        // PICK_IMAGE.
        fragment.startActivityForResult(pickImageIntent, PICK_IMAGE);
    }

    public final void showPreviewDialog(Bitmap bitmap) {

        previewDialog = new Dialog(fragment.getActivity());
        previewDialog.setCancelable(true);
        previewDialog.setCanceledOnTouchOutside(true);

        previewDialog.setContentView(R.layout.dialog_image_preview);
        // Copies the current window attributes first so only width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(previewDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        previewDialog.getWindow().setAttributes(lp);
        previewDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        // Showing on a finishing activity is skipped, but the views below are still wired because
        // setContentView has already inflated them.
        if (!fragment.getActivity().isFinishing())
            previewDialog.show();
        ((ImageView) previewDialog.findViewById(R.id.iv_preview)).setImageBitmap(bitmap);
        TextView tvTerms = previewDialog.findViewById(R.id.tv_info);
        setupTermsText(tvTerms);
        previewDialog.findViewById(R.id.iv_close).setOnClickListener((view) -> {
            previewDialog.dismiss();
        });
        final ViewGroup llSend = previewDialog.findViewById(R.id.ll_send);
        // While isRequestInProgress is true a tap only shows a toast; otherwise the current
        // tempFile is uploaded.
        llSend.setOnClickListener((View view) -> {
            if (isRequestInProgress)
                Toast.makeText(fragment.getContext(), "Request is in progress", Toast.LENGTH_LONG).show();
            else
                uploadPhoto(llSend);
        });

        ((TextView) previewDialog.findViewById(R.id.txt_send_coins)).setText(UserSession.getInstance().artistConfig.direct_line.coins);


    }

    /**
     * Sends tempFile as a multipart "photo" part plus plain-text fields through ApiClientDirect,
     * with HomeModelCallback handling the reply. Returns without doing anything when no image has
     * been compressed yet.
     */
    public final void uploadPhoto(ViewGroup llSend) {

        if (tempFile == null) return;

        okhttp3.RequestBody fileBody =
                okhttp3.RequestBody.create(okhttp3.MediaType.parse(
                        "multipart/form-data"), tempFile
                );
        okhttp3.MultipartBody.Part filePart = okhttp3.MultipartBody.Part.createFormData("photo", tempFile.getName(), fileBody
        );

        Map<String, okhttp3.RequestBody> fields = new HashMap<>();
        fields.put("type", okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "photo"));
        SharedPreferences prefs = PrefsManager.getInstance().getPreferences();
        // A missing room id or auth token is sent as an empty string rather than stopping the
        // upload.
        String room_id = prefs.getString("room_id", "");
        fields.put("directline_room_id", okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), String.valueOf(room_id)));
        fields.put("message_by", okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "customer"));
        fields.put("v", okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "1.0.5"));
        fields.put("platform", okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "android"));
        String authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");

        ApiClientDirect.getApiService().sendDirectMessageMultipart(authToken, "1.0.5", fields, filePart
        ).enqueue(new HomeModelCallback(this));

        // The preview closes as soon as the call is queued, before any response, and the fragment
        // is switched to its sending state.
        if (previewDialog.isShowing()) {
            previewDialog.dismiss();
        }
        fragment.setSendingState(4);
    }

    public final void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // A single denied result sends the user to the app settings; any other outcome,
            // including an empty result array, opens the gallery.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                AppUtils.openAppSettings(fragment.getContext());
            } else
                openGallery();

        }
    }

    /**
     * resultCode comes before requestCode here, the reverse of the fragment callback's order, so
     * callers must swap them when forwarding.
     */
    public final void onActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final Uri uri = data.getData();
                try {
                    // holds the bitmap produced on the background thread
                    final Bitmap[] bitmap = new Bitmap[1];
                    showProgress();
                    // Decoding and compression run on an IO thread and the preview opens on the
                    // main thread; the bitmap is handed over through the array above.
                    Completable.create(it -> {
                        bitmap[0] = compressAndSave(uri, it);
                        it.onComplete();
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(() -> {
                                hideProgress();
                                showPreviewDialog(bitmap[0]);
                            }, error -> {
                                // Errors sent through the emitter or thrown inside compressAndSave
                                // end here and are shown as a toast.
                                hideProgress();
                                Toast.makeText(fragment.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                                error.printStackTrace();
                            });
                } catch (Exception e) {
                    // Only failures while building the chain land here; work on the IO thread
                    // reports through the error handler above.
                    hideProgress();
                    Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else
                Toast.makeText(fragment.getContext(), "Could not retrieve selected image, try selecting another one", Toast.LENGTH_LONG).show();
        }
    }

    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Compressing");
        }
        // Guarded so repeated calls do not show an already visible dialog again.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.hide();
    }

    /**
     * Decodes the picked image upright, re-encodes it as JPEG until it is at most about 1000 KB,
     * writes the bytes to tempFile and returns the bitmap for the preview. A failed decode is
     * reported through the emitter; IOExceptions from writing propagate to the Completable.
     */
    public final Bitmap compressAndSave(Uri imagePath, CompletableEmitter emitter) throws IOException {

        Bitmap bitmap = decodeBitmap(imagePath);
        if (bitmap == null) {
            emitter.onError(new Exception("Image compression failed"));
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The first pass uses quality 100; if it is too large the loop retries at 90, 80 and so
        // on, reusing one buffer.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 90;
        // Kilobytes come from integer division, so 1,024,000 bytes gives exactly 1000 and ends the
        // loop, while 1,025,024 bytes gives 1001 and forces another pass.
        while (baos.toByteArray().length / 1024 > 1000) {  //Divide by 1024 to get size in kb
            baos.reset(); //reset byteArrayOutputStream without creating a new one
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        if (baos.toByteArray().length / 1024 > 1024) {  //Divide by 1024 to get size in kb
            emitter.onError(new Exception("Image size too high, kindly select a smaller image"));
        }


        tempFile = createTempFile();

        //write the bytes in file
        FileOutputStream fos = new FileOutputStream(tempFile);
        fos.write(baos.toByteArray());
        fos.close();
        if (bitmap == null) {
            emitter.onError(new Exception("Image compression failed"));

        }
        return bitmap;
    }

    /**
     * Builds a fixed temp.jpeg path in the app's folder on external storage, so each compression
     * overwrites the previous file; returns null if the folder cannot be created.
     */
    public final File createTempFile() {

        File imgFile =
                new File(Environment.getExternalStorageDirectory() + "/Android/data/"
                        + (fragment.getContext() == null ? null : fragment.getContext().getPackageName()) + "/Files");


        if (!imgFile.exists() && !imgFile.mkdirs()) {
            return null;
        }
        return new File(imgFile.getPath() + File.separator
                + "temp.jpeg");
    }

    /**
     * Reads the image through the content resolver, then rotates it by the angle from
     * getImageRotation. Throws FileNotFoundException when the Uri cannot be opened.
     */
    public final Bitmap decodeBitmap(Uri bitmapUri) throws FileNotFoundException {
        Bitmap bmp = null;
        InputStream inputStream =
                fragment.getContext().getContentResolver().openInputStream(bitmapUri);
        bmp = BitmapFactory.decodeStream(inputStream, null, null);
        //Now check the rotation
        int orientation = getImageRotation(bitmapUri);
        // Normalises the angle to a non-negative multiple of 90 below 360: -450 becomes 450, then
        // 90; 200 stays 200, then becomes 180.
        if (orientation < 0)
            orientation = -orientation;

        orientation %= 360;
        orientation = (orientation / 90) * 90;
        if (orientation > 0 && bmp != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(orientation);
            Bitmap bmp2 =
                    Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            // The rotated copy replaces the original, which is recycled to free its pixels.
            if (bmp2 != null) {
                bmp.recycle();
                return bmp2;
            }
        }

        // Also returned unrotated when the angle is 0, and null when decoding failed.
        return bmp;
    }

    /**
     * Takes the angle from the MediaStore ORIENTATION column and, only when that yields 0, from
     * the EXIF tag of the file at the resolved path. EXIF values 6, 3 and 8 map to 90, 180 and
     * 270; any other value leaves 0. IOExceptions are logged and give 0.
     */
    public final int getImageRotation(Uri imgUri) {
        try {
            int rotation = 0;
            Cursor cursor =
                    fragment.getContext().getContentResolver().query(imgUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            assert cursor != null;
            if (cursor.getColumnCount() > 0 && cursor.moveToFirst())
                rotation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
            cursor.close();
            if (rotation == 0) {
                // fall back to the EXIF orientation of the file
                String realPath = getRealPathFromUri(imgUri);
                ExifInterface exifReader = new ExifInterface(realPath);
                int exifOrientation =
                        exifReader.getAttributeInt("Orientation", 1);
                switch (exifOrientation) {
                    case 6:
                        rotation = 90;
                        break;
                    case 3:
                        rotation = 180;
                        break;
                    case 8:
                        rotation = 270;
                        break;
                }
            }

            return rotation;
        } catch (IOException e) {
            Log.e(TAG, "Error determining rotation for image" + imgUri, e);
            return 0;
        }
    }

    /**
     * For a document Uri whose type is image, looks up the MediaStore DATA column by id so EXIF
     * can read the file; in every other case, or when no row matches, returns the Uri's own path.
     */
    public final String getRealPathFromUri(Uri contentUri) {
        String uriPath = contentUri.getPath();

        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(fragment.getContext(), contentUri)) {

            String wholeID = DocumentsContract.getDocumentId(contentUri);
            String[] splits = TextUtils.split(wholeID, SEPARATOR);
            String type = splits[0];
            if (StringsKt.equals(MEDIA_TYPE_IMAGE, type, true)) {
                String id = splits[1];
                String[] column = {MediaStore.Images.Media.DATA};
                String sel = MediaStore.Images.Media._ID + "=?";

                Cursor cursor = fragment.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
                assert cursor != null;
                int columnIndex = cursor.getColumnIndex(column[0]);

                if (cursor.moveToFirst()) {
                    uriPath = cursor.getString(columnIndex);
                }
                cursor.close();
            }

        }

        return uriPath;
    }

    /**
     * Covers the first case-sensitive match of clickablePart with an ActionClickableSpan that runs
     * onClickListener on tap. clickablePart must occur in string, since the range is built from
     * the index found.
     */
    public final SpannableString setClickableSpan(SpannableString string, String clickablePart, Function0<Unit> onClickListener) {
        ActionClickableSpan span = new ActionClickableSpan(onClickListener, this);
        int start = StringsKt.indexOf(string, clickablePart, 0, false);
        string.setSpan(span, start, clickablePart.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }
}
