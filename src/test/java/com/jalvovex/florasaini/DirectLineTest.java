package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.bucket.CustomViewPagerFragment;
import app.bucket.DirectLineFragment;
import app.common.UserSession;
import backend.BackendServer;

/** The direct line: the fan's messages to the artist (text free, photos and stickers paid in coins) sent from its tab and listed. */
@RunWith(RobolectricTestRunner.class)
public class DirectLineTest {
    private BackendServer server;

    @Before
    public void pointAtBackend() {
        server = TestBackend.start();
        // Registered before each test so the Uri fed back by pickPhoto can be queried and opened.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    @Test
    public void aMessageAndAPhotoAreSentToTheArtistAndListed() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500601");
        String me = UserSession.getInstance().getUserData()._id;
        // 100 coins are credited before anything is sent, so the text and photo costs can be read
        // off the balance.
        CoinsTest.addCoins("GPA.test-0601", "pk100", 100);
        DirectLineFragment tab = directLineTab(home);

        ((TextView) tab.getView().findViewById(R.id.et_message)).setText("Hello Flora!");
        // After sending, the message is listed, the input is cleared and the balance stays at 100.
        tab.getView().findViewById(R.id.iv_send).performClick();
        TestBackend.waitFor(() -> tab.adapter.getItemCount() == 1);
        assertEquals("", ((TextView) tab.getView().findViewById(R.id.et_message)).getText().toString());
        assertEquals("a text is free", 100, server.coins(me));

        Dialog preview = pickPhoto(home, tab);
        // The preview shows the price before sending. Sending deducts it: 100 − 50 = 50, on the
        // server and in the session.
        assertEquals("50", ((TextView) preview.findViewById(R.id.txt_send_coins)).getText().toString());
        preview.findViewById(R.id.ll_send).performClick();
        TestBackend.waitFor(() -> tab.adapter.getItemCount() == 2);
        assertEquals("the direct line's photo price", 50, server.coins(me));
        assertEquals("50", UserSession.getInstance().getWalletBalance());

        tab.loadMessages(); // the room's messages as the server lists them
        // The count is already 2 before the reload, so the wait also requires item 1 to carry a
        // message. Otherwise it could pass on the local entries.
        TestBackend.waitFor(() -> tab.adapter.getItemCount() == 2 && tab.adapter.getMessage(1).message != null);
        HomeScreenTest.layout(tab.messageList);
        assertTrue(HomeScreenTest.texts(tab.messageList, new ArrayList<>()).contains("Hello Flora!"));
        // The server records each message as kind:payload. The photo's URL lies under a per-user
        // folder dl_<id>/.
        List<String> held = server.directLine(me);
        assertEquals("text:Hello Flora!", held.get(0));
        assertTrue(held.get(1), held.get(1).startsWith("photo:https://media.example/directline/dl_" + me + "/"));
    }

    @Test
    public void stickersArePaidInCoinsAndSendsAreRefusedWhenCoinsAreShortOrTheTextIsEmpty() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500602");
        String me = UserSession.getInstance().getUserData()._id;
        // No coins are added in this test, so every paid send starts from a zero balance.
        DirectLineFragment tab = directLineTab(home);

        tab.getView().findViewById(R.id.iv_send).performClick();
        // An empty input is refused with a toast before any request is made.
        assertEquals(tab.getString(R.string.txt_directline_empty_message), ShadowToast.getTextOfLatestToast());

        RecyclerView stickers = tab.getView().findViewById(R.id.rcv_upfront_sticker);
        // The sticker strip's adapter is set after a load, so it is awaited before layout.
        TestBackend.waitFor(() -> stickers.getAdapter() != null);
        HomeScreenTest.layout(stickers);
        stickers.getChildAt(0).findViewById(R.id.parentLayout).performClick(); // the heart, 5 coins
        // A dialog with tv_dialog_ok is the coin-pack offer. It is dismissed so that the next
        // getLatestDialog returns the photo preview.
        assertTrue("offered the coin packs", ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok) != null);
        ShadowDialog.getLatestDialog().dismiss();

        pickPhoto(home, tab).findViewById(R.id.ll_send).performClick();
        // The refusal arrives as the server's "Insufficient coins" toast after the request, hence
        // the wait, and nothing is listed.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Insufficient coins"));
        assertEquals(0, tab.adapter.getItemCount());

        CoinsTest.addCoins("GPA.test-0602", "pk100", 100);
        stickers.getChildAt(0).findViewById(R.id.parentLayout).performClick();
        TestBackend.waitFor(() -> tab.adapter.getItemCount() == 1);
        // The heart costs 5, so 100 − 5 = 95. The server holds one gift entry whose payload is the
        // sticker's image URL.
        assertEquals(95, server.coins(me));
        assertEquals("95", UserSession.getInstance().getWalletBalance());
        assertEquals(List.of("gift:https://media.example/florasaini/g_heart.png"), server.directLine(me));
    }

    /** The home screen's Direct Line tab, shown, with the room's messages loaded. */
    private static DirectLineFragment directLineTab(HomeScreen home) {
        // Tab index 6 is Direct Line in the tab order HomeTabsTest asserts. A new user's room
        // loads empty, which is the state the wait confirms.
        DirectLineFragment tab = HomeScreenTest.tab(home, 6);
        TestBackend.waitFor(() -> tab.adapter.getItemCount() == 0);
        return tab;
    }

    /** A picture picked in the gallery through the tab's photo button: the preview to send it from. */
    private static Dialog pickPhoto(HomeScreen home, DirectLineFragment tab) {
        // The permission is granted before the attach tap. The tap must start an
        // ACTION_GET_CONTENT picker, as asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tab.getView().findViewById(R.id.iv_attach_photo).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery Uri is returned as the picker's result. The preview is recognised as the
        // newest dialog that has an ll_send button.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_send) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The phone's gallery: one picture, not rotated. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.ORIENTATION});
            cursor.addRow(new Object[]{0});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File picture = File.createTempFile("picked", ".jpg");
                try (FileOutputStream out = new FileOutputStream(picture)) {
                    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
