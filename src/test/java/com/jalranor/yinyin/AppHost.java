/*
 * Test harness around Robolectric. The constructor starts a BackendServer, resets static client
 * state that an earlier test in the same JVM may have left, and points ApiClient2 at the server.
 * stop lets pending replies land before the server shuts down. The static helpers advance the
 * paused main looper in 20 ms steps with real sleeps between them, so network threads progress
 * while main-thread callbacks run in order. launch, next, awaitNext and settle follow the chain of
 * activities, and the remaining helpers read the screen or set up fixtures.
 */
package com.jalranor.yinyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore.MediaColumns;
import android.net.Uri;
import android.database.MatrixCursor;
import android.database.Cursor;
import android.content.ContentValues;
import android.content.ContentProvider;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.server.BackendServer;
import com.jalranor.yinyin.widget.PayDialog;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiClient2;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host side of a run: the backend replacement on a free loopback port, activities started the
 * way the system starts them, and the main looper run while requests complete on their threads.
 * A test class holds it as its {@code @Rule}: the server stops after each test.
 */
public final class AppHost extends ExternalResource {
    /**
     * Created in the constructor and stopped by stop(), and its baseUrl is copied into
     * ApiClient2.BASE_URL.
     */
    public final BackendServer server;

    public AppHost() {
        // Port 0 leaves the choice of a free port to the system, so no fixed port is needed.
        server = BackendServer.start(0);
        // The clock starts again with each test: a click remembered from an earlier one would read as a fast click.
        com.umeng.core.pro.ClickUtil.lastClickTime = 0;
        // A fresh process has no upload client yet; one kept from an earlier test points at its server.
        com.umeng.core.pro.OssUploader.instance = null;
        // Nor a position or login city: an earlier test's location fix would go out with this one's first searches.
        com.umeng.core.pro.ApiClient.latitude = com.umeng.core.pro.ApiClient.longitude = com.umeng.core.pro.ApiClient.loginCity = "";
        // ButterKnife re-arms its click debounce with a main-looper message; a test that ends right after
        // a click leaves it disarmed for the next one, which a fresh process would not be.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each test's AppHost overwrites this shared static with its own server's address.
        ApiClient2.BASE_URL = server.baseUrl();
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        // Replies still under way (requests, images) reach the screens while this test's app is there,
        // not while the next test's app is being made.
        run(300);
        // The order matters: the first run lets pending replies arrive, then the server stops, and
        // the short run after it gives main-thread work queued around the shutdown its turn.
        server.stop();
        run(100);
    }

    /** Creates, starts, resumes and shows the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // Robolectric needs the class itself, so it is loaded from the component name. An
            // intent without a component throws NullPointerException here. setup() takes the
            // activity through create, start, resume and visible.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the next activity the app asked for, as the system would; null when there is none. */
    public static Activity next() {
        // Each call takes one intent off the application's queue of started activities, so
        // repeated calls walk through every start in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : launch(intent);
    }

    /** Runs the app until it asks for a next activity (at most 10 s) and starts that one. */
    public static Activity awaitNext() {
        // 100 rounds of 100 ms make the 10 s limit, with one check per round.
        for (int i = 0; i < 100; i++) {
            run(100);
            Activity next = next();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("no screen was opened");
    }

    /** Runs the main looper and its clock for ms while other threads (requests) go on. */
    public static void run(long ms) {
        // Each step sleeps 20 ms for real so worker threads can post results, then moves the main
        // looper clock forward by the same amount so delayed messages fire. Example: run(300)
        // makes 15 steps, a value from 1 to 20 makes one step, and 0 makes none.
        for (long t = 0; t < ms; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    public static void until(BooleanSupplier condition) {
        // 750 steps of 20 ms make 15 s. The condition is checked before every step, so one that
        // already holds costs no time.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            run(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there");
        }
    }

    /**
     * Runs the app from activity until its screen stays the same for 1.5 s, following the
     * activities it starts; returns the one on top.
     */
    public static Activity settle(Activity top) {
        String last = null;
        int stable = 0;
        // Stops after 15 unchanged rounds of 100 ms (1.5 s) or after 200 rounds (20 s), whichever
        // comes first. The top activity is returned even if it never settled.
        for (int i = 0; i < 200 && stable < 15; i++) {
            run(100);
            // Every activity started during the round is launched in order, and the last one
            // becomes the one watched.
            for (Activity started = next(); started != null; started = next()) {
                top = started;
            }
            // The fingerprint joins the class name, the finishing flag and the visible texts, so a
            // change in any of them resets the counter. A change that shows no text, such as an
            // image loading, does not.
            String now = top.getClass().getName() + top.isFinishing() + visibleTexts(top);
            stable = now.equals(last) ? stable + 1 : 0;
            last = now;
        }
        return top;
    }

    /** The signed-in user buys the 60-coin package (key 1, ¥6) and the order is paid. */
    public void rechargeSixtyCoins() {
        RequestOrder recharge = new RequestOrder();
        recharge.setType(2);
        recharge.setKey("1");
        recharge.setAmount(6);
        // Creates the order through the app's own client, blocking the test thread until it
        // answers, then tells the server that trade is paid.
        server.markPaid(ApiClient.getInstance().createWithdrawOrder(recharge).toObservable().blockingFirst().getTradeNo());
    }

    /** The pay dialog once it shows with 余额支付 chosen, as a balance that covers the sum chooses it. */
    public static PayDialog payDialogOnCoins() {
        until(() -> shownDialogs().stream().anyMatch(d -> d instanceof PayDialog));
        PayDialog pay = (PayDialog) shownDialogs().stream().filter(d -> d instanceof PayDialog).findFirst().get();
        // The payment type can change after the dialog is already showing, so the selection is
        // awaited on its own.
        until(() -> pay.paymentAdapter.getSelectedType() == 2);
        return pay;
    }

    /** The dialogs showing now, in the order they were shown. */
    public static List<Dialog> shownDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shadow's list can hold dialogs that were shown and later dismissed, so only
            // those still showing are returned.
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** The showing dialogs of this activity's window; another activity's stay behind it. */
    public static List<Dialog> dialogsOf(Activity activity) {
        List<Dialog> dialogs = shownDialogs();
        dialogs.removeIf(dialog -> {
            Context owner = dialog.getContext();
            // Dialog contexts are often wrappers around the activity, so the loop unwraps until it
            // reaches an Activity or a context that is not a wrapper.
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // A dialog whose context leads to no activity, such as one built on the application,
            // stays in the list.
            return owner instanceof Activity && owner != activity;
        });
        return dialogs;
    }

    /** The texts on screen: the activity's, then those of its showing dialogs; hints in brackets. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : dialogsOf(activity)) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden group skips
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            // Only an empty EditText contributes its hint. Example: an empty field with the hint
            // "phone" adds "[phone]", while an empty plain TextView adds nothing.
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window and, dimmed behind them, its showing dialogs into a PNG. */
    public static void savePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, so the activity must already be laid out,
        // because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A cross-fade (Glide's, on feed avatars) starts at its first draw and a device draws every frame;
        // this host draws only here, so one draw first and the fade's time pass before the real one.
        decor.draw(canvas);
        run(400);
        // Painting white clears the first draw, so the second draw does not land on top of it.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : dialogsOf(activity)) {
            View window = dialog.getWindow().getDecorView();
            // Each dialog darkens everything drawn before it, so a second dialog also dims the
            // first.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Dialogs are centred by size alone, and their window gravity and offsets are ignored.
            // Example: a 560 px dialog on a 720 px screen starts at x 80.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The file's path needs a parent directory, such as target/ in the default; a bare file
        // name has no parent here.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * On the picker screen that the activity started for a result: taps the first photo (after the
     * camera cell) and, where the picker is still open (several may be picked), 完成, and hands the
     * picker's result back to the activity. Returns the picker.
     */
    public static Activity pickFirstPhoto(Activity from) {
        // The activity must have started the picker for a result before this call. Otherwise
        // request is null and reading its intent throws.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity picker = launch(request.intent);
        run(200);
        // The picker's views are found by position, not by id. Child 1 of the root is the grid,
        // and child 2 of child 0 is the confirm button. Any change to that layout breaks this
        // helper.
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) screen.getChildAt(1);
        // Position 1 skips the camera cell at position 0. A single-pick picker finishes on this
        // click and needs no confirm.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        if (!picker.isFinishing()) {
            ((ViewGroup) screen.getChildAt(0)).getChildAt(2).performClick();
        }
        // The picker's result code and data are passed to the starting activity by hand, the way
        // onActivityResult would receive them.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /** A photo file on the device, the one row of its MediaStore, readable by the app. */
    public static File photoOnDevice(String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Any content will do, since it only makes the file exist at a real path that the
        // MediaStore row can point to.
        Files.write(photo.toPath(), "photo-bytes".getBytes());
        MatrixCursor images = new MatrixCursor(new String[]{MediaColumns._ID, MediaColumns.DATA, MediaColumns.MIME_TYPE});
        images.addRow(new Object[]{7, photo.getPath(), "image/jpeg"});
        ShadowContentResolver.registerProviderInternal("media", new DeviceMedia(images));
        // Read permission for storage is granted so that the app's permission check before the
        // query passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return photo;
    }

    /** The device's MediaStore ("media" authority), holding the rows the test put there. */
    private static class DeviceMedia extends ContentProvider {
        private final Cursor rows;

        DeviceMedia(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same cursor object, whatever its uri, projection, selection or
            // order.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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
