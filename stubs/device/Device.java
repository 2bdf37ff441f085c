// Stands in for the phone: starts the app's activities under Robolectric, applies the `steps` property, prints and saves each screen.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import apihost.ApiHost;
import server.ApiServer;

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

        @Implementation
        protected void finishAffinity() {
            super.finishAffinity();
            AFFINITY.add(real);
        }
    }

    /** An activity on the back stack, with who asked for it (for its result). */
    static final class Screen {
        final ActivityController<? extends Activity> ctl;
        final Intent intent;
        final int requestCode;
        final Activity requester;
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

    @Test
    public void run() throws Exception {
        if (System.getProperty("api.base") == null) System.setProperty("api.base", ApiServer.start(0).baseUrl());
        ApiHost.install();
        if (Boolean.getBoolean("logcat")) ShadowLog.stream = System.out;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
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
            try {
                apply(step);
                settle();
            } catch (StepError e) {
                System.out.println("[device] cannot do this step: " + e.getMessage());
                show(n, step);
                throw new AssertionError("step " + n + " (" + step + "): " + e.getMessage());
            } catch (Throwable e) {
                crash = e;
            }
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

    Screen top() {
        if (stack.isEmpty()) throw new StepError("no activity is open");
        return stack.get(stack.size() - 1);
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
                View v = view(arg, w.length > 2 ? Integer.parseInt(w[2].trim()) : 0);
                if (w[0].equals("longclick")) v.performLongClick();
                else if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int pos = list.getPositionForView(v);
                    list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                } else v.performClick();
                return;
            }
            case "text": {
                View v = view(arg, 0);
                if (!(v instanceof TextView)) throw new StepError(arg + " is not a text field");
                v.requestFocus();
                ((TextView) v).setText(w.length > 2 ? w[2] : "");
                return;
            }
            case "menu": menu(id(arg)); return;
            case "dialog": {
                Dialog d = topDialog();
                if (!(d instanceof AlertDialog)) throw new StepError("no alert dialog is showing");
                int i = Integer.parseInt(arg);
                if (i >= 0) { shadowOf((AlertDialog) d).clickOnItem(i); return; }
                Button b = ((AlertDialog) d).getButton(i);
                if (b == null || !b.isShown()) throw new StepError("the dialog has no button " + i);
                b.performClick();
                return;
            }
            case "back": {
                Dialog d = topDialog();
                PopupMenu p = topPopup();
                if (p != null) p.dismiss(); else if (d != null) d.onBackPressed(); else top().a().onBackPressed();
                return;
            }
            default: throw new StepError("unknown step (start, click, longclick, text, menu, dialog, back)");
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
        int id = name == null ? 0 : name.contains(":") ? app.getResources().getIdentifier(name, null, null)
                : app.getResources().getIdentifier(name, "id", PKG);
        if (id == 0) throw new StepError("no id named " + name);
        return id;
    }

    /** The n-th shown view with that id, in the dialog on top if it has one, else in the top activity. */
    View view(String name, int n) {
        int id = id(name);
        List<View> found = new ArrayList<>();
        Dialog d = topDialog();
        if (d != null) find(d.getWindow().getDecorView(), id, found);
        if (found.isEmpty()) find(top().a().getWindow().getDecorView(), id, found);
        if (found.size() <= n) throw new StepError("no shown view " + name + (n > 0 ? " #" + n : "") + " on the screen");
        return found.get(n);
    }

    static void find(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The popup menu's item, a shown view with the item's id (bottom navigation, action items), else the toolbar's or the options menu's item. */
    void menu(int id) {
        Activity a = top().a();
        PopupMenu p = topPopup();
        if (p != null && p.getMenu().findItem(id) != null) {
            if (!p.getMenu().findItem(id).isVisible()) throw new StepError("the popup menu's item is hidden");
            p.getMenu().performIdentifierAction(id, 0);
            p.dismiss();
            return;
        }
        List<View> found = new ArrayList<>();
        find(a.getWindow().getDecorView(), id, found);
        if (!found.isEmpty()) { found.get(0).performClick(); return; }
        for (Menu m : menus(a)) {
            if (m.findItem(id) != null && m.findItem(id).isVisible()) { m.performIdentifierAction(id, 0); return; }
        }
        MenuBuilder m = new MenuBuilder(a);
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, m);
        a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, m);
        MenuItem item = m.findItem(id);
        if (item == null || !item.isVisible()) throw new StepError("no menu item " + app.getResources().getResourceEntryName(id));
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    static List<Menu> menus(Activity a) {
        List<Menu> menus = new ArrayList<>();
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        for (View v : all) if (v instanceof Toolbar && ((Toolbar) v).getMenu().size() > 0) menus.add(((Toolbar) v).getMenu());
        Menu options = ((ShadowActivity) Shadow.extract(a)).getOptionsMenu();
        if (options != null) menus.add(options);
        return menus;
    }

    static void collect(View v, List<View> out) {
        if (!v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    Dialog topDialog() {
        if (stack.isEmpty()) return null;
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && owner(d.getContext()) == top().a()) return d;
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

    static String items(Menu m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.size(); i++) {
            MenuItem it = m.getItem(i);
            if (it.isVisible() && it.getItemId() != 0) sb.append(' ').append(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(it.getItemId())).append('(').append(it.getTitle()).append(')');
        }
        return sb.toString();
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
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult r = (ShadowActivity.IntentForResult) forResult.invoke(inst);
            launch(intent, r != null && r.intent == intent ? r.requestCode : -1);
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

    void launch(Intent intent, int requestCode) throws Exception {
        ComponentName cn = intent.getComponent();
        ActivityInfo info;
        if (cn != null) info = pm.getActivityInfo(cn, 0);
        else { ResolveInfo ri = pm.resolveActivity(intent, 0); info = ri == null ? null : ri.activityInfo; }
        if (info == null || !PKG.equals(info.packageName)) {
            System.out.println("[device] the app opens something outside itself (not followed): " + intent);
            return;
        }
        String cls = info.targetActivity != null ? info.targetActivity : info.name;
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (Screen s : stack) s.a().finish();
        else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (!stack.get(i).a().getClass().getName().equals(cls)) continue;
                for (Screen s : stack.subList(i + 1, stack.size())) s.a().finish();
                if (singleTop) { stack.get(i).ctl.newIntent(intent); return; }
                stack.get(i).a().finish();
                break;
            }
        } else if (singleTop && !stack.isEmpty() && top().a().getClass().getName().equals(cls) && !top().a().isFinishing()) {
            top().ctl.newIntent(intent);
            return;
        }
        Screen below = stack.isEmpty() ? null : top();
        if (below != null && below.resumed) { below.ctl.pause(); below.resumed = false; }
        Screen s = new Screen(Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent), intent, requestCode,
                below == null ? null : below.a());
        stack.add(s);
        s.ctl.setup();
        s.resumed = true;
        if (below != null && !below.stopped) { below.ctl.stop(); below.stopped = true; }
    }

    /** Closes a finished activity; when it was on top, returns its result to who asked and resumes the one below. */
    void close(int i) {
        Screen s = stack.remove(i);
        if (s.resumed) { s.ctl.pause(); s.resumed = false; }
        if (i == stack.size() && !stack.isEmpty()) {
            Screen top = top();
            if (s.requestCode >= 0 && s.requester != null && !s.requester.isFinishing()) {
                ShadowActivity finished = Shadow.extract(s.a());
                ((ShadowActivity) Shadow.extract(s.requester)).receiveResult(s.intent, finished.getResultCode(), finished.getResultIntent());
            }
            if (!top.a().isFinishing()) {
                if (top.stopped) { top.ctl.restart(); top.stopped = false; }
                top.ctl.resume();
                top.resumed = true;
            }
        }
        if (!s.stopped) s.ctl.stop();
        s.ctl.destroy();
    }

    /** The shown texts of a view tree, one a line: "idName: text", "[x] text" for checks, "[hint]" for empty fields, "(idName)" for clickable views. */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (!v.getGlobalVisibleRect(new Rect())) continue;
            String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : null;
            String line = null;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                line = t.getText().toString();
                if (line.isEmpty() && v instanceof EditText) line = "[" + (t.getHint() == null ? "" : t.getHint()) + "]";
                else if (v instanceof EditText) line = "\"" + line + "\"";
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

    /** Prints the top screen, its dialog, menu and new toasts, and saves it as target/screens/NN-step.png. */
    void show(int n, String step) throws Exception {
        if (stack.isEmpty()) { System.out.println("[device] no activity is open (the app has closed)"); return; }
        Activity a = top().a();
        StringBuilder names = new StringBuilder();
        for (Screen s : stack) names.append(names.length() > 0 ? " > " : "").append(s.a().getClass().getSimpleName());
        System.out.println("screen: " + a.getClass().getName() + "   (back stack: " + names + ")");
        String body = texts(a.getWindow().getDecorView());
        String[] lines = body.split("\n");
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
            if (d instanceof AlertDialog) {
                StringBuilder keys = new StringBuilder();
                for (int b = -1; b >= -3; b--) {
                    Button button = ((AlertDialog) d).getButton(b);
                    if (button != null && button.isShown()) keys.append(' ').append(b).append('=').append(button.getText());
                }
                ListView list = ((AlertDialog) d).getListView();
                if (list != null && list.getAdapter() != null) keys.append("  items 0..").append(list.getAdapter().getCount() - 1);
                System.out.println("  dialog keys:" + keys);
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = a.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.jumpDrawablesToCurrentState();
        root.draw(canvas);
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        String name = step.replaceAll("[^A-Za-z0-9_.=]+", "-");
        File file = new File("target/screens", String.format("%02d-%s.png", n, name.length() > 60 ? name.substring(0, 60) : name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }
}
