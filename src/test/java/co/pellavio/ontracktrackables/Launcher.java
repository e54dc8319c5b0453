/*
 * Drives MainActivity by hand under Robolectric. run grants permissions, attaches the card reader,
 * prepares the tracking service and launches the app. It then reads standard input line by line,
 * splitting each line into at most three words and passing them to step. After each step that
 * acts, settle advances the main looper in 100 ms slices, feeding started services and the speech
 * engine, and show prints the visible view tree. top, find and menu look for their targets in the
 * last showing dialog, or else in the activity window.
 */
package co.pellavio.ontracktrackables;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import co.pellavio.ontracktrackables.services.OnTrackFireBaseMessageService;
import co.pellavio.ontracktrackables.services.TrackingService;

import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The host's start command (build/start.sh): launches MainActivity under Robolectric as Android
 * does, against the replacement server, prints what the screen says and takes typed steps from
 * standard input. Type "help" for the steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * Each step name here matches a case in step. Because run splits a line into at most three
     * words, everything after the second word stays one argument with its spaces kept, as in "type
     * et_name Rosa Perez".
     */
    private static final String HELP = "steps: show | tap <id or text> | item <list id> <row> | hold <list id> <row> | scroll <list id> <row> | type <id> <text> | back | menu <id or title>"
            + " | card <uid hex8> <code> <organization id> <first name> <last name> <type> | scan <text>"
            + " | fix <latitude> <longitude> | push <text> | token <token> | operator <control> <json>"
            + " | wait <ms> | png <file> | quit    (dialog buttons are button1 positive, button2 negative)";

    /**
     * The rule runs before run, so the server is up and its address is in the system property that
     * run prints.
     */
    @Rule
    public ReplacementServer server = new ReplacementServer();

    /**
     * Set once by App.launch in run; step and show read its activity and current screen.
     */
    private App app;
    /** The app's services that Android runs, by class name; the tracking service is made ahead, as the map binds to it. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The controller runServices uses when TrackingService is started; stop destroys it and
     * prepares a fresh one for the next start.
     */
    private ServiceController<TrackingService> tracking;
    /**
     * Created on first use by messaging() and reused for every push and token step.
     */
    private OnTrackFireBaseMessageService messaging;
    /**
     * The last TextToSpeech seen by speak, so each new instance is initialised and reported only
     * once.
     */
    private TextToSpeech speech;

    @Test
    public void run() throws IOException {
        System.out.println("replacement server: " + System.getProperty("ontrack.server") + "\n" + HELP);
        // The person at the device allows what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA);
        // Done before App.launch, like the permissions and the tracking controller, so they are in
        // place when the activity starts.
        App.attachCardReader(true);
        tracking = App.bindable(TrackingService.class);
        // Makes the shadow engine report the default locale as available to the app.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        app = App.launch();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.print("> ");
        // The loop ends at end of input, when readLine gives null; the prompt is printed again
        // after every line.
        for (String line; (line = in.readLine()) != null; System.out.print("> ")) {
            // An empty line trims to "", which splits to [""], so it reaches the default case and
            // prints the help.
            String[] words = line.trim().split("\\s+", 3);
            try {
                // Only quit returns false; the test method then returns and the rule stops the
                // server.
                if (!step(words)) return;
            } catch (RuntimeException e) {
                // Step errors such as a missing word, a bad number, a wrong cast or an unknown
                // view are printed and the loop goes on. An IOException is not caught and ends
                // run.
                System.out.println("! " + e);
            }
        }
    }

    /**
     * Returns false only for quit. help, png and unknown steps return before settling; every other
     * case falls through to settle(10) and show.
     */
    private boolean step(String[] words) throws IOException {
        switch (words[0]) {
            case "quit":
                return false;
            case "help":
                System.out.println(HELP);
                return true;
            case "show":
                break;
            case "tap":
                // The second and third words are joined again so a text with spaces matches; find
                // compares text ignoring case.
                find(top(), words.length > 2 ? words[1] + " " + words[2] : words[1]).performClick();
                break;
            case "item":
                AdapterView<?> list = (AdapterView<?>) find(top(), words[1]);
                int row = Integer.parseInt(words[2]);
                // getChildAt counts only the rows on screen, so the adapter position is shifted by
                // the first visible one; for example, row 12 with row 10 first on screen is child
                // 2.
                list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
                break;
            case "hold":
                // A long press goes to the row's own listener, else to the list's item long-click listener.
                AdapterView<?> held = (AdapterView<?>) find(top(), words[1]);
                // A row that is not on screen has no child view, so this throws, and run prints
                // the error.
                held.getChildAt(Integer.parseInt(words[2]) - held.getFirstVisiblePosition()).performLongClick();
                break;
            case "scroll":
                ((AdapterView<?>) find(top(), words[1])).setSelection(Integer.parseInt(words[2]));
                break;
            case "type":
                ((TextView) find(top(), words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                Dialog dialog = dialog();
                // A showing dialog takes back before the activity does.
                if (dialog != null) dialog.cancel();
                else app.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case "menu":
                menu(words.length > 2 ? words[1] + " " + words[2] : words[1]);
                break;
            case "card":
                // The uid is parsed as unsigned hex, so "FFFFFFFF" gives -1 instead of an overflow
                // error. Fewer than six fields throws, and run prints the error.
                String[] card = (words[1] + " " + words[2]).split("\\s+");
                app.presentCard(Integer.parseUnsignedInt(card[0], 16), card[1], card[2], card[3], card[4], card[5]);
                break;
            case "scan":
                ((ZXingScannerView.ResultHandler) app.screen()).handleResult(new Result(words.length > 2 ? words[1] + " " + words[2] : words[1], null, null, BarcodeFormat.QR_CODE));
                break;
            case "fix":
                // Only posts the fix to each callback's looper; the settle that follows runs the
                // callbacks.
                ShadowFusedLocationProviderClient.deliver(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                break;
            case "push":
                // As FCM delivers it: a notification with that body, and data.
                Bundle message = new Bundle();
                message.putString("gcm.n.e", "1");
                message.putString("gcm.n.body", words.length > 2 ? words[1] + " " + words[2] : words[1]);
                message.putString("message", message.getString("gcm.n.body"));
                // messaging() builds the service on first use, so the push reaches it as an FCM
                // delivery would.
                messaging().onMessageReceived(new RemoteMessage(message));
                break;
            case "token":
                messaging().onNewToken(words[1]);
                break;
            case "operator":
                // Posts the JSON, or {} if none is given, to the server's control path and prints
                // the answer as is.
                System.out.println(server.call("control/" + words[1], words.length > 2 ? words[2] : "{}"));
                break;
            case "wait":
                // The time is cut to whole tenths, so "wait 250" runs 2 slices and "wait 50" runs
                // none; the usual settle(10) still follows.
                settle(Integer.parseInt(words[1]) / 100);
                break;
            case "png":
                // Returns before settling, so the image shows the screen exactly as the last step
                // left it.
                png(words[1]);
                return true;
            default:
                System.out.println(HELP);
                return true;
        }
        // Ten slices of 100 ms, about one second of both real and looper time.
        settle(10);
        show();
        return true;
    }

    /** Lets a second of network and clock pass, as on a device. */
    private void settle(int tenths) {
        // Each slice sleeps 100 ms of real time so network threads can answer, then runs the
        // looper for 100 ms. Services and speech come after the looper because looper tasks may
        // start services or speak.
        for (int i = 0; i < tenths; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared; the slice still idles the
                // looper.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runServices();
            speak();
        }
    }

    /** The host's speech engine: a new one gets ready, and what it speaks is printed. */
    private void speak() {
        TextToSpeech last = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Only a new instance is handled, so later utterances of the same engine are not printed.
        if (last != null && last != speech) {
            speech = last;
            // The app's init listener is told the engine is ready before the last spoken text is
            // read.
            shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            System.out.println("(spoken) " + shadowOf(speech).getLastSpokenText());
        }
    }

    private OnTrackFireBaseMessageService messaging() {
        if (messaging == null) messaging = Robolectric.buildService(OnTrackFireBaseMessageService.class).create().get();
        return messaging;
    }

    /** Android's part: a started service is created once and handed each start, until it stops. */
    private void runServices() {
        ShadowApplication android = shadowOf(RuntimeEnvironment.getApplication());
        // Iterates over a copy of the keys because stop removes entries from the map.
        for (String name : services.keySet().toArray(new String[0])) {
            // Services that stopped themselves are destroyed, as Android would do.
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) stop(name);
        }
        // stopService calls are drained first, so a stop and then a start queued in the same slice
        // ends with a newly created service.
        for (Intent intent; (intent = android.getNextStoppedService()) != null; ) stop(intent.getComponent().getClassName());
        // Each queued start intent is handled in order. The first start creates the service, keyed
        // by class name; later starts reuse it.
        for (Intent intent; (intent = android.getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                try {
                    // TrackingService uses the prepared controller, so the instance the map bound
                    // to is the one that gets started.
                    services.put(name, (name.equals(TrackingService.class.getName()) ? tracking : Robolectric.buildService(Class.forName(name).asSubclass(Service.class))).withIntent(intent).create());
                } catch (ClassNotFoundException e) {
                    // An unknown class becomes a RuntimeException that run prints.
                    throw new IllegalStateException(e);
                }
            }
            // Every start is delivered with flags 0 and start id 1.
            services.get(name).startCommand(0, 1);
        }
    }

    private void stop(String name) {
        ServiceController<? extends Service> service = services.remove(name);
        if (service != null) service.destroy();
        // Replaced after destroy so the next start and bind get a new instance.
        if (name.equals(TrackingService.class.getName())) tracking = App.bindable(TrackingService.class);
    }

    /**
     * Returns the first showing dialog in the order they were shown, while top uses the last one;
     * the two differ only when several dialogs are showing.
     */
    private Dialog dialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) return dialog;
        }
        return null;
    }

    /** The top window's content: the dialog shown last, or else the activity. */
    private View top() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) shown = dialog;
        }
        // Each call returns the same decor view for an unchanged window, which find relies on when
        // it compares against it.
        return shown != null ? shown.getWindow().getDecorView() : app.activity.getWindow().getDecorView();
    }

    private void show() {
        // The header names the current screen's class and notes any showing dialog; then the
        // dialog is printed indented, followed by the activity.
        System.out.println("---- " + (app.screen() == null ? "" : app.screen().getClass().getSimpleName()) + (dialog() != null ? " + dialog" : ""));
        if (dialog() != null) print(top(), "  ");
        print(app.activity.getWindow().getDecorView(), "");
    }

    private void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        String id = name(view);
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            System.out.println(indent + "== " + ((Toolbar) view).getTitle());
        } else if (view instanceof TextView && (((TextView) view).length() > 0 || view instanceof EditText)) {
            TextView text = (TextView) view;
            String value = view instanceof EditText ? "__" + text.getText() + "__" + (text.getHint() != null ? " (" + text.getHint() + ")" : "") : text.getText().toString();
            System.out.println(indent + (id != null ? "[" + id + "] " : "") + value.replace('\n', ' '));
        } else if (id != null && view.isClickable() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            System.out.println(indent + "[" + id + "]");
        }
        // AdapterView is checked before ViewGroup so a list's rows are printed once, under their
        // adapter positions, and only for rows on screen.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println(indent + "list [" + id + "] " + list.getCount() + " rows");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(indent + "  row " + (list.getFirstVisiblePosition() + i) + ":");
                print(list.getChildAt(i), indent + "    ");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A clickable group with an id heads its children, which are indented two more spaces.
            if (id != null && view.isClickable() && group.getChildCount() > 0) System.out.println(indent + "[" + id + "]:");
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + (id != null && view.isClickable() ? "  " : ""));
            }
        }
    }

    private static String name(View view) {
        // Views with no id or a negative id have no resource name, and neither do ids missing from
        // the resources, which throw; both cases give null.
        if (view.getId() == View.NO_ID || view.getId() < 0) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A shown view by its id name, or else by its text. */
    private View find(View view, String key) {
        if (!view.isShown()) return null;
        // The id name must match exactly, while text matches ignoring case. A match is returned
        // before its children are searched, and the search goes depth first in child order.
        if (key.equals(name(view)) || (view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        // Only the root of the search throws; nested calls return null so the search moves on to
        // their siblings.
        if (view == top()) throw new IllegalArgumentException("no view " + key);
        return null;
    }

    private void menu(String key) {
        // Visible toolbars of the top window are searched in tree order, and the first item that
        // matches is run.
        for (Toolbar toolbar : toolbars(top(), new java.util.ArrayList<>())) {
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                // Items with no positive id can only be matched by their title.
                String id = item.getItemId() > 0 ? app.activity.getResources().getResourceEntryName(item.getItemId()) : null;
                if (key.equals(id) || key.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
                    menu.performIdentifierAction(item.getItemId(), 0);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no menu item " + key);
    }

    private static java.util.List<Toolbar> toolbars(View view, java.util.List<Toolbar> found) {
        if (view instanceof Toolbar && view.isShown()) found.add((Toolbar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) toolbars(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private void png(String file) throws IOException {
        View view = top();
        // Each side is at least 1 pixel, because a bitmap cannot be created with zero width or
        // height, such as for a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
