// Stands in for the phone: starts the app's activities under Robolectric, applies the `steps` property, prints and saves each screen.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.app.job.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import apihost.ApiHost;
import server.ApiServer;

/**
 * Steps (system property `steps`, separated by ';'): start Activity [key=value...], click id [n], longclick id [n],
 * text id value, menu itemId, dialog index (-1/-2/-3 = positive/negative/neutral button, 0.. = list item), back,
 * text @dialog[#k] value (the dialog's k-th text field), view url, pull id, jobs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Device.PhoneActivity.class)
public class Device {
    static final String PKG = "se.fenvefen.tws.store";

    /** Notes the activities that called finishAffinity: the phone then closes those below them too. */
    @Implements(Activity.class)
    public static class PhoneActivity extends ShadowActivity {
        static final Set<Activity> AFFINITY = Collections.newSetFromMap(new IdentityHashMap<>());
        @RealObject Activity real;
        @Implementation protected void finishAffinity() { super.finishAffinity(); AFFINITY.add(real); }
    }

    /** An activity on the back stack, with the one that asked for its result. */
    static final class Screen {
        final ActivityController<? extends Activity> ctl; final Intent intent; final int requestCode; final Activity requester;
        boolean resumed, stopped;
        Screen(ActivityController<? extends Activity> ctl, Intent intent, int requestCode, Activity requester) {
            this.ctl = ctl; this.intent = intent; this.requestCode = requestCode; this.requester = requester;
        }
        Activity a() { return ctl.get(); }
    }

    /** A step the device cannot carry out (no such view, no dialog...): not a fault of the app. */
    static final class StepError extends RuntimeException {
        StepError(String message) { super(message); }
    }

    final List<Screen> stack = new ArrayList<>();
    final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    Application app;
    PackageManager pm;
    int toasts;
    final Set<File> folders = new LinkedHashSet<>();

    @Test
    public void run() throws Exception {
        if (System.getProperty("api.base") == null) System.setProperty("api.base", ApiServer.start(0).baseUrl());
        ApiHost.install();
        if (Boolean.getBoolean("logcat")) ShadowLog.stream = System.out;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // the user allows the app's notifications in the phone's settings
        File dir = new File("target/screens");
        dir.mkdirs();
        for (File f : Objects.requireNonNull(dir.listFiles())) if (f.getName().endsWith(".png")) f.delete();
        System.out.println("[device] API server stand-in at " + System.getProperty("api.base"));
        List<String> steps = new ArrayList<>(List.of("start LauncherActivity"));
        for (String s : System.getProperty("steps", "").split(";")) if (!s.isBlank()) steps.add(s.trim());
        for (int n = 0; n < steps.size(); n++) {
            String step = steps.get(n);
            System.out.printf("%n[device] %02d %s%n", n, step);
            Throwable crash = null;
            try { apply(step); settle(); } catch (StepError e) {
                System.out.println("[device] cannot do this step: " + e.getMessage());
                show(n, step);
                throw new AssertionError("step " + n + " (" + step + "): " + e.getMessage());
            } catch (Throwable e) { crash = e; }
            if (crash == null && !crashes.isEmpty()) crash = crashes.get(0);
            if (crash != null) {
                System.out.println("[device] THE APP CRASHED at step " + n + " (" + step + "):");
                crash.printStackTrace(System.out);
                try { show(n, step); } catch (Throwable ignored) { }
                throw new AssertionError("the app crashed at step " + n + " (" + step + "): " + crash, crash);
            }
            show(n, step);
        }
    }

    void apply(String step) throws Exception {
        String[] w = step.split("\\s+", 3);
        String arg = w.length > 1 ? w[1] : null;
        switch (w[0]) {
            case "start": {
                Intent intent = new Intent().setClassName(app, activityClass(arg));
                if (arg.equals("LauncherActivity")) intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                if (w.length > 2) for (String kv : w[2].trim().split("\\s+")) putExtra(intent, kv);
                launch(intent, -1);
                return;
            }
            case "click": case "longclick": {
                View v = view(arg, w.length > 2 ? Integer.parseInt(w[2].trim()) : 0), t = v;
                boolean lng = w[0].equals("longclick");
                // a touch goes to the nearest view that takes it
                while (!(lng ? t.isLongClickable() : t.isClickable()) && t.getParent() instanceof View && !(t.getParent() instanceof AdapterView)) t = (View) t.getParent();
                // Unlike a real tap, no touch event is dispatched here: performClick,
                // performLongClick or performItemClick calls the listener directly. Touch
                // listeners, touch interception by parents and views drawn over the target are all
                // bypassed.
                if ((lng ? t.isLongClickable() : t.isClickable()) || t.getParent() instanceof AdapterView) v = t;
                if (!v.isEnabled()) { System.out.println("[device] " + arg + " is disabled: the tap does nothing"); return; }
                if (lng) v.performLongClick();
                else if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int pos = list.getPositionForView(v);
                    list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                } else v.performClick();
                return;
            }
            case "text": {
                View v = arg.startsWith("@dialog") ? dialogField(arg.contains("#") ? Integer.parseInt(arg.substring(arg.indexOf('#') + 1)) : 0) : view(arg, 0);
                if (!(v instanceof TextView)) throw new StepError(arg + " is not a text field");
                // On a phone, typed text reaches the field key by key through the input method.
                // Here setText replaces the whole content in one call, so text watchers see a
                // single change and input filters tied to key events do not run.
                v.requestFocus(); ((TextView) v).setText(w.length > 2 ? w[2] : ""); return;
            }
            case "menu": menu(id(arg)); return;
            case "dialog": {
                Dialog d = topDialog();
                if (!(d instanceof AlertDialog)) throw new StepError("no alert dialog is showing");
                int i = Integer.parseInt(arg);
                Button b = i < 0 ? ((AlertDialog) d).getButton(i) : null;
                if (i < 0 && (b == null || !b.isShown())) throw new StepError("the dialog has no button " + i);
                if (b != null) b.performClick(); else shadowOf((AlertDialog) d).clickOnItem(i);
                return;
            }
            case "back": {
                Dialog d = topDialog();
                PopupMenu p = topPopup();
                if (p != null) p.dismiss(); else if (d != null) d.onBackPressed(); else top().a().onBackPressed();
                return;
            }
            // On a phone FLAG_ACTIVITY_NEW_TASK can open the activity in a separate task. launch
            // ignores that flag, so a link the app handles itself is pushed onto the one back
            // stack like any other start.
            case "view": launch(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1); return;
            case "pull": {
                View v = view(arg, 0), root = v.getRootView();
                int[] at = new int[2];
                v.getLocationInWindow(at);
                float x = at[0] + v.getWidth() / 2f, y = at[1] + 1, dy = v.getHeight() / 20f;
                long t = SystemClock.uptimeMillis();
                for (int i = 0; i <= 10; i++) {
                    MotionEvent e = MotionEvent.obtain(t, t + 20L * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y + dy * Math.min(i, 9), 0);
                    root.dispatchTouchEvent(e);
                    e.recycle();
                }
                return;
            }
            case "jobs": jobs(); return;
            default: throw new StepError("unknown step (start, click, longclick, text, menu, dialog, back, view, pull, jobs)");
        }
    }

    String activityClass(String name) throws Exception {
        for (ActivityInfo a : pm.getPackageInfo(PKG, PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) return a.targetActivity != null ? a.targetActivity : a.name;
        }
        throw new StepError("no activity " + name + " in the manifest");
    }

    static void putExtra(Intent intent, String kv) {
        int eq = kv.indexOf('=');
        if (eq < 0) throw new StepError("extra " + kv + " is not key=value");
        String k = kv.substring(0, eq), v = kv.substring(eq + 1);
        if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
        else if (v.matches("-?\\d{1,9}")) intent.putExtra(k, Integer.parseInt(v));
        else if (v.matches("-?\\d+")) intent.putExtra(k, Long.parseLong(v));
        else intent.putExtra(k, v);
    }

    int id(String name) {
        int id = name == null ? 0 : app.getResources().getIdentifier(name, name.contains(":") ? null : "id", name.contains(":") ? null : PKG);
        if (id == 0) throw new StepError("no id named " + name);
        return id;
    }

    /** The n-th shown view with that id, in the dialog on top if it has it, else in the top activity. */
    View view(String name, int n) {
        int id = id(name);
        List<View> found = new ArrayList<>();
        if (topDialog() != null) find(topDialog().getWindow().getDecorView(), id, found);
        if (found.isEmpty()) find(top().a().getWindow().getDecorView(), id, found);
        if (found.size() <= n) throw new StepError("no shown view " + name + (n > 0 ? " #" + n : "") + " on the screen");
        return found.get(n);
    }

    /** The k-th shown text field of the dialog on top. */
    View dialogField(int k) {
        if (topDialog() == null) throw new StepError("no dialog is showing");
        List<View> fields = new ArrayList<>();
        for (View v : collect(topDialog().getWindow().getDecorView(), new ArrayList<>())) if (v instanceof EditText) fields.add(v);
        if (fields.size() <= k) throw new StepError("the dialog has no text field #" + k);
        return fields.get(k);
    }

    static void find(View root, int id, List<View> out) {
        for (View v : collect(root, new ArrayList<>())) if (v.getId() == id) out.add(v);
    }

    static List<View> collect(View v, List<View> out) {
        if (!v.isShown()) return out;
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The popup menu's item, a shown view with the item's id (bottom navigation, action items), the toolbar's or the options menu's item. */
    void menu(int id) {
        Activity a = top().a();
        PopupMenu p = topPopup();
        List<View> found = new ArrayList<>();
        if (p == null) find(a.getWindow().getDecorView(), id, found);
        if (!found.isEmpty()) { found.get(0).performClick(); return; }
        for (Menu m : p != null ? List.of(p.getMenu()) : menus(a)) {
            if (m.findItem(id) == null) continue;
            if (!m.findItem(id).isVisible()) throw new StepError("the menu item is hidden");
            m.performIdentifierAction(id, 0); if (p != null) p.dismiss(); return;
        }
        if (p != null) throw new StepError("the popup menu has no such item");
        MenuBuilder m = new MenuBuilder(a);
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, m);
        a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, m);
        MenuItem item = m.findItem(id);
        if (item == null || !item.isVisible()) throw new StepError("no menu item " + app.getResources().getResourceEntryName(id));
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    static List<Menu> menus(Activity a) {
        List<Menu> menus = new ArrayList<>();
        for (View v : collect(a.getWindow().getDecorView(), new ArrayList<>())) if (v instanceof Toolbar && ((Toolbar) v).getMenu().size() > 0) menus.add(((Toolbar) v).getMenu());
        Menu options = ((ShadowActivity) Shadow.extract(a)).getOptionsMenu();
        if (options != null && !menus.contains(options)) menus.add(options);
        return menus;
    }

    static String items(Menu m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            if (it.isVisible() && it.getItemId() != 0) sb.append(' ').append(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(it.getItemId())).append('(').append(it.getTitle()).append(')');
        }
        return sb.toString();
    }

    Screen top() {
        if (stack.isEmpty()) throw new StepError("no activity is open");
        return stack.get(stack.size() - 1);
    }

    Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0 && !stack.isEmpty(); i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == top().a()) return shown.get(i);
        }
        return null;
    }

    PopupMenu topPopup() {
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        if (p == null || stack.isEmpty() || !((ShadowPopupMenu) Shadow.extract(p)).isShowing()) return null;
        return owner(((MenuBuilder) p.getMenu()).getContext()) == top().a() ? p : null;
    }

    static Context owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /** Idles the main looper (its clock running with real time) while background threads work, until the screen stays the same. */
    void settle() throws Exception {
        long start = System.currentTimeMillis(), quiet = start;
        String last = null;
        while (System.currentTimeMillis() - start < Long.getLong("settle.ms", 8000) && crashes.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            if (follow()) { start = System.currentTimeMillis(); last = null; }
            String now = stack.size() + "|" + (stack.isEmpty() ? "" : texts(top().a().getWindow().getDecorView()))
                    + "|" + (topDialog() == null ? "" : texts(topDialog().getWindow().getDecorView())) + "|" + (topPopup() == null ? "" : items(topPopup().getMenu()));
            if (!now.equals(last)) { last = now; quiet = System.currentTimeMillis(); }
            else if (System.currentTimeMillis() - quiet > 800) return;
            Thread.sleep(25);
        }
    }

    /** Starts the activities the app asked for and closes the ones that finished; true when something happened. */
    boolean follow() throws Exception {
        boolean changed = false;
        ShadowInstrumentation inst = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Method forResult = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
        forResult.setAccessible(true);
        Intent intent;
        // Only started activities are followed here. Started services are printed by the loop
        // below and never created, so work the app hands to a started service does not happen,
        // unlike on a phone.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult r = (ShadowActivity.IntentForResult) forResult.invoke(inst);
            if (!pick(intent)) launch(intent, r != null && r.intent == intent ? r.requestCode : -1);
            changed = true;
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) System.out.println("[device] the app started a service (not run): " + intent);
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i >= stack.size() || !stack.get(i).a().isFinishing()) continue;
            if (PhoneActivity.AFFINITY.remove(stack.get(i).a())) for (Screen s : stack.subList(0, i)) s.a().finish();
            close(i);
            changed = true;
        }
        return changed;
    }

    /** Answers the system's folder and file pickers with folders in the app's storage; false for other intents. */
    boolean pick(Intent intent) throws IOException {
        File docs = new File(app.getFilesDir(), "Documents"), picked = null;
        switch (String.valueOf(intent.getAction())) {
            // No picker screen is shown, and every answer is fixed. A folder request always gets
            // files/Pictures. A new document is created empty in files/Documents under the
            // intent's EXTRA_TITLE. An open request gets the most recently modified file in
            // files/Documents, or is cancelled when that folder is missing or empty.
            case Intent.ACTION_OPEN_DOCUMENT_TREE: picked = new File(app.getFilesDir(), "Pictures"); picked.mkdirs(); folders.add(picked); break;
            case Intent.ACTION_CREATE_DOCUMENT: docs.mkdirs(); picked = new File(docs, intent.getStringExtra(Intent.EXTRA_TITLE)); picked.createNewFile(); folders.add(docs); break;
            case Intent.ACTION_OPEN_DOCUMENT: for (File f : docs.exists() ? docs.listFiles() : new File[0]) if (picked == null || f.lastModified() >= picked.lastModified()) picked = f; break;
            default: return false;
        }
        System.out.println("[device] the picker (" + intent.getAction() + ") answers " + (picked == null ? "nothing: cancelled" : local(picked)));
        if (picked != null && picked.isFile()) { // the phone's documents provider serves the picked file (the real one needs java.io opened to Robolectric)
            File f = picked;
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(Uri.fromFile(f), () -> { try { return new FileInputStream(f); } catch (IOException e) { throw new UncheckedIOException(e); } });
            shadowOf(app.getContentResolver()).registerOutputStreamSupplier(Uri.fromFile(f), () -> { try { return new FileOutputStream(f); } catch (IOException e) { throw new UncheckedIOException(e); } });
        }
        shadowOf(top().a()).receiveResult(intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked == null ? null : new Intent().setData(Uri.fromFile(picked)));
        return true;
    }

    /** A path in the app's data folder, from there (files/Pictures...). */
    Path local(File f) { return app.getFilesDir().getParentFile().toPath().relativize(f.toPath()); }

    /** Runs the pending JobScheduler jobs as the system does, until each calls jobFinished, and prints the posted notifications. */
    void jobs() throws Exception {
        // Pending jobs run only when a jobs step asks, and all of them run at once. Their network,
        // charging and timing constraints are ignored, where the system waits for them. Each
        // service is created and destroyed around its run and is never bound.
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            System.out.println("[device] runs job " + job.getId() + " (" + job.getService().getClassName() + ")");
            org.robolectric.android.controller.ServiceController<? extends Service> ctl = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create();
            JobService service = (JobService) ctl.get();
            java.lang.reflect.Constructor<?> c = Arrays.stream(JobParameters.class.getConstructors()).filter(k -> k.getParameterCount() > 0 && k.getParameterTypes()[0] == IBinder.class).findFirst().get();
            Object[] args = new Object[c.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                Class<?> t = c.getParameterTypes()[i];
                // Only the job id, the extras and the transient extras come from the JobInfo.
                // Other boolean arguments are false, and other object arguments are null where the
                // system fills in its own values, so JobParameters getters built on them return
                // false or null.
                args[i] = t == int.class ? (Object) job.getId() : t == boolean.class ? (Object) false : t == PersistableBundle.class ? job.getExtras() : t == Bundle.class ? job.getTransientExtras() : null;
            }
            boolean running = service.onStartJob((JobParameters) c.newInstance(args));
            ShadowJobService shadow = Shadow.extract(service);
            for (long end = System.currentTimeMillis() + 60000; running && !shadow.getIsJobFinished() && System.currentTimeMillis() < end && crashes.isEmpty(); Thread.sleep(25)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            }
            System.out.println("[device] job " + job.getId() + (!running || shadow.getIsJobFinished() ? " finished" : " still running after 60 s"));
            ctl.destroy();
        }
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        if (posted.isEmpty()) System.out.println("[device] no notification is posted");
        for (Notification n : posted) System.out.println("[device] notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    void launch(Intent intent, int requestCode) throws Exception {
        ActivityInfo info;
        if (intent.getComponent() != null) info = pm.getActivityInfo(intent.getComponent(), 0);
        else { ResolveInfo ri = pm.resolveActivity(intent, 0); info = ri == null ? null : ri.activityInfo; }
        // When the intent resolves to another app or to nothing, the phone would open that app or
        // show an error. Here the request is only printed and the stack stays as it is.
        if (info == null || !PKG.equals(info.packageName)) { System.out.println("[device] the app opens something outside itself (not followed): " + intent); return; }
        String cls = info.targetActivity != null ? info.targetActivity : info.name;
        // Only FLAG_ACTIVITY_CLEAR_TASK and single-top (by flag or manifest launch mode) are
        // honoured. CLEAR_TOP, NEW_TASK, singleTask and singleInstance have no effect, so every
        // other start pushes a new instance even when one is already on the stack.
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (Screen s : stack) s.a().finish();
        else if (singleTop && !stack.isEmpty() && top().a().getClass().getName().equals(cls) && !top().a().isFinishing()) {
            System.out.println("[device] new intent to " + cls); top().ctl.newIntent(intent); return;
        }
        Screen below = stack.isEmpty() ? null : top();
        if (below != null && below.resumed) { below.ctl.pause(); below.resumed = false; }
        Screen s = new Screen(Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent), intent, requestCode, below == null ? null : below.a());
        stack.add(s);
        roots();
        System.out.println("[device] starts " + cls + (requestCode >= 0 ? " for a result" : "") + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        s.ctl.setup(); s.resumed = true;
        if (below != null && !below.stopped) { below.ctl.stop(); below.stopped = true; }
    }

    /** Closes a finished activity; when it was on top, returns its result to the one that asked and resumes the one below. */
    void close(int i) {
        Screen s = stack.remove(i);
        ShadowActivity finished = Shadow.extract(s.a());
        System.out.println("[device] " + s.a().getClass().getSimpleName() + " finished" + (s.requestCode >= 0 ? " with result " + finished.getResultCode() : ""));
        if (s.resumed) { s.ctl.pause(); s.resumed = false; }
        if (i == stack.size() && !stack.isEmpty()) {
            if (s.requestCode >= 0 && s.requester != null && !s.requester.isFinishing()) {
                ((ShadowActivity) Shadow.extract(s.requester)).receiveResult(s.intent, finished.getResultCode(), finished.getResultIntent());
            }
            Screen top = top();
            if (!top.a().isFinishing()) {
                if (top.stopped) { top.ctl.restart(); top.stopped = false; }
                top.ctl.resume(); top.resumed = true;
            }
        }
        if (!s.stopped) s.ctl.stop();
        s.ctl.destroy();
        roots();
    }

    /** Only the lowest activity on the stack that is not finishing is the task root. */
    void roots() {
        boolean first = true;
        for (Screen s : stack) if (!s.a().isFinishing()) { shadowOf(s.a()).setIsTaskRoot(first); first = false; }
    }

    /** The texts on screen, one a line: "idName: text", "[x] text" for checks, "[hint]" for empty fields, "(idName)" for clickable views. */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (View v : collect(root, new ArrayList<>())) {
            if (!v.getGlobalVisibleRect(new Rect())) continue;
            String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
            String line = null;
            if (v instanceof TextView) {
                line = ((TextView) v).getText().toString();
                CharSequence hint = ((TextView) v).getHint();
                if (v instanceof EditText) line = line.isEmpty() ? "[" + (hint == null ? "" : hint) + "]" : "\"" + line + "\"";
                if (v instanceof CompoundButton) line = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + line;
                if (line.isBlank()) line = null;
            } else if (v.isClickable() && id != null) line = "(" + id + ")";
            if (line == null) continue;
            line = line.replace('\n', ' ');
            if (line.length() > 120) line = line.substring(0, 117) + "...";
            sb.append("  ").append(id != null && !line.startsWith("(") ? id + ": " : "").append(line).append('\n');
        }
        return sb.toString();
    }

    /** Prints the top screen, its menus, dialog and new toast, and saves it as target/screens/NN-step.png. */
    void show(int n, String step) throws Exception {
        if (stack.isEmpty()) { System.out.println("[device] no activity is open (the app has closed)"); return; }
        Activity a = top().a();
        StringJoiner names = new StringJoiner(" > ");
        for (Screen s : stack) names.add(s.a().getClass().getSimpleName());
        System.out.println("screen: " + a.getClass().getName() + "   (back stack: " + names + ")");
        String[] lines = texts(a.getWindow().getDecorView()).split("\n");
        for (int i = 0; i < Math.min(lines.length, 80); i++) System.out.println(lines[i]);
        if (lines.length > 80) System.out.println("  ... " + (lines.length - 80) + " more lines");
        StringBuilder menu = new StringBuilder();
        for (Menu m : menus(a)) menu.append(items(m));
        if (menu.length() > 0) System.out.println("  menu:" + menu);
        if (topPopup() != null) System.out.println("popup menu:" + items(topPopup().getMenu()));
        Dialog d = topDialog();
        if (d != null) {
            System.out.println("dialog:");
            System.out.print(texts(d.getWindow().getDecorView()));
            StringBuilder keys = new StringBuilder();
            for (int b = -1; b >= -3 && d instanceof AlertDialog; b--) {
                Button button = ((AlertDialog) d).getButton(b);
                if (button != null && button.isShown()) keys.append(' ').append(b).append('=').append(button.getText());
            }
            ListView list = d instanceof AlertDialog ? ((AlertDialog) d).getListView() : null;
            if (list != null && list.getAdapter() != null) keys.append("  items 0..").append(list.getAdapter().getCount() - 1);
            if (keys.length() > 0) System.out.println("  dialog keys:" + keys);
        }
        for (File f : folders) {
            StringBuilder files = new StringBuilder();
            for (File g : Objects.requireNonNull(f.listFiles())) files.append(' ').append(g.getName()).append('(').append(g.length()).append(')');
            System.out.println("[device] files in " + local(f) + ":" + files);
        }
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        // The screenshot holds only the activity and the top dialog. Toasts and popup menus are
        // printed above but not drawn, and the dialog is centred on a dimmed background whatever
        // its window gravity.
        View root = a.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.jumpDrawablesToCurrentState(); // checkboxes and the like drawn in their end state, not mid-animation
        root.draw(canvas);
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        String name = step.replaceAll("[^A-Za-z0-9_.=]+", "-");
        File file = new File("target/screens", String.format("%02d-%s.png", n, name.length() > 60 ? name.substring(0, 60) : name));
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("saved " + file.getPath());
    }
}
