/*
 * Bundles many small, unrelated behaviours in one class: classId picks the behaviour, and two
 * untyped slots, key and value, hold the objects that behaviour needs. Each constructor sets a
 * classId and fills the slots in its own layout. Each method casts the slots to the types its own
 * variant expects, so calling it on an object built with another layout can throw
 * ClassCastException or NullPointerException. The slots can change: normalizeUrl replaces key with
 * the rebuilt URL, and lockFile stores the open channel in value. Static helpers percent-encode
 * and decode URL parts for the URL variant.
 */
package app.tasks2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.util.SparseIntArray;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.m0;

import app.playback.CompositeHolder;
import app.tasks.DatabaseHolder;

import holder.ContextHolder;

import charsets.Charsets;

import client.ClientImpl;

import com.google.android.gms.ads.internal.util.client.zze;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.zzbt;
import com.google.android.gms.ads.internal.util.zzf;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.firebase_auth_api.zzaer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.RecaptchaActivity;

import config.Config;

import counters.Counter;


import factory.Factory;

import hosting.Host;
import host.HostActivity;
import hosting.HostFragment;

import immutables.ImmutableList;
import immutables.Node;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.IDN;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jobs.JobScheduler2;
import jobs.JobType;

import launch.Launcher;

import logging.Logger2;

import messages.MessageUtil;

import net.jalvovia.HttpUrl2;

import followingdao.Pair2;

import registry.TaskRegistry;

import scheduling.Constants;
import scheduling.Listener;

import se.fenvefen.tws.data.db.logs.AppLogDatabase;

import splitting.CharSource;
import splitting.Defaults;
import splitting.SplitIterator;

import strings.StringUtils;

public final class RequestTask implements OnCompleteListener, zze, Listener, Factory {
    /**
     * Chooses the branch in onComplete, toString, zza and the int constructor; the other methods
     * depend on the caller having used the matching constructor.
     */
    public final int classId;
    /**
     * First slot; its type depends on the constructor (database, URL, lock path, listener list,
     * Context and more), and normalizeUrl overwrites it.
     */
    public Object key;
    /**
     * Second slot; lockFile keeps the open channel here and sets it back to null when locking
     * fails.
     */
    public Object value;

    /**
     * General constructor: obj goes to key and obj2 to value, the reverse of the four-argument
     * form.
     */
    public RequestTask(int i, Object obj, Object obj2) {
        this.classId = i;
        this.key = obj;
        this.value = obj2;
    }

    public RequestTask(AppLogDatabase appLogDatabase) {
        this.classId = 0;
        this.key = appLogDatabase;
        this.value = new Counter(9);
    }

    public Object getDatabase() {
        // Returns key unchanged; it holds the database only when the AppLogDatabase constructor
        // built this object.
        return this.key;
    }

    // Percent-encodes str into sb, keeping valid existing escapes; a space becomes '+' when z is set.
    public static void appendEncoded(String str, StringBuilder sb, boolean z) throws UnsupportedEncodingException {
        // Walks the string by char index; a supplementary code point is encoded as a whole and the
        // extra i++ skips its low surrogate. Example with z false: "a b%2Fc%zz" becomes
        // "a%20b%2Fc%25zz", because %2F is a valid escape and %zz is not.
        for (int i = 0; i < str.length(); i++) {
            int codePointAt = str.codePointAt(i);
            if (codePointAt == 32) {
                sb.append(z ? '+' : "%20");
            } else {
                if (codePointAt != 37) {
                    // ASCII characters outside the set <>"{}|\^[]` are copied unchanged, so
                    // reserved characters such as / ? & = pass through.
                    if (codePointAt <= 127) {
                        if ("<>\"{}|\\^[]`".indexOf(codePointAt) == -1) {
                            sb.append((char) codePointAt);
                            continue;
                        }
                    }
                    // Characters from that set and every non-ASCII code point become UTF-8 percent
                    // escapes through URLEncoder; for example "é" becomes "%C3%A9".
                    sb.append(URLEncoder.encode(new String(Character.toChars(codePointAt)), Charsets.UTF_8.name()));
                    if (Character.charCount(codePointAt) == 2) {
                        i++;
                    }
                } else if (i < str.length() - 2) {
                    int i2 = i + 1;
                    if (isHexDigit(str.charAt(i2))) {
                        int i3 = i + 2;
                        if (isHexDigit(str.charAt(i3))) {
                            sb.append('%');
                            sb.append(str.charAt(i2));
                            sb.append(str.charAt(i3));
                            i += 2;
                            continue;
                        }
                    }
                    sb.append("%25");
                } else {
                    sb.append("%25");
                }
            }
        }
    }

    public static String decode(String str) {
        try {
            // Uses UTF-8, so each %XX escape is expanded and '+' becomes a space; a malformed
            // escape makes URLDecoder throw IllegalArgumentException. The checked encoding
            // exception is rethrown unchecked.
            return URLDecoder.decode(str, Charsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isHexDigit(char c) {
        // Accepts 0-9, A-F and a-f; every other char returns false.
        if (c < '0' || c > '9') {
            return (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
        }
        return true;
    }

    /**
     * Needs the URL layout (classId 15). Rebuilds the URL in key with an ASCII host and re-escaped
     * path, query and fragment, stores it in key and returns it. On MalformedURLException,
     * URISyntaxException or UnsupportedEncodingException, key keeps its old URL and that URL is
     * returned.
     */
    public final URL normalizeUrl() {
        Object obj;
        try {
            // The host is URL-decoded, then converted to ASCII by IDN.toASCII. With path, query
            // and fragment passed as null, the URI holds only scheme, user info, host and port; a
            // port of -1 from getPort means none is written.
            URI uri = new URI(((URL) this.key).getProtocol(), ((URL) this.key).getUserInfo(), IDN.toASCII(decode(((URL) this.key).getHost())), ((URL) this.key).getPort(), null, null, null);
            StringBuilder newBuilder = StringUtils.newBuilder();
            newBuilder.append(uri.toASCIIString());
            // Spaces in the path become %20, while the query below uses '+': a path "/a b" gives
            // "/a%20b" and a query "q=x y" gives "q=x+y".
            appendEncoded(((URL) this.key).getPath(), newBuilder, false);
            // The query text comes from the builder set up by the URL constructor, not from key,
            // so a null value means no '?' is written.
            StringBuilder sb = (StringBuilder) this.value;
            if (sb != null) {
                newBuilder.append('?');
                appendEncoded(StringUtils.toText(sb), newBuilder, true);
            }
            if (((URL) this.key).getRef() != null) {
                newBuilder.append('#');
                appendEncoded(((URL) this.key).getRef(), newBuilder, false);
            }
            obj = new URL(StringUtils.toText(newBuilder));
        } catch (MalformedURLException | URISyntaxException | UnsupportedEncodingException unused) {
            obj = this.key;
        }
        // Storing the result in key means a second call works on the already normalized URL.
        this.key = obj;
        return (URL) obj;
    }

    @Override
    public final String toString() {
        switch (this.classId) {
            case 9:
                // Only classId 9, built from a Pair2, prints its HttpUrl2; every other id falls
                // back to Object.toString.
                return "Request{url=" + ((HttpUrl2) this.key) + "}";
            default:
                return super.toString();
        }
    }

    // Creates the lock file if needed and takes an exclusive lock on it.
    public void lockFile() throws IOException {
        // key holds the path ending in ".lck" that the String constructor set.
        String str = (String) this.key;
        // A non-null value means the lock is already held, so repeated calls do nothing.
        if ((FileChannel) this.value == null) {
            try {
                File file = new File(str);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    // Missing parent directories are created first; if that does not succeed,
                    // opening the stream fails and is reported through the catch below.
                    parentFile.mkdirs();
                }
                // FileOutputStream creates the file or truncates an existing one; lock() blocks
                // until this process holds an exclusive lock on the whole file.
                FileChannel channel = new FileOutputStream(file).getChannel();
                this.value = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable e) {
                // Any failure, including one thrown by lock(), closes the channel and clears value
                // so a later call can try again; the cause travels inside the
                // IllegalStateException.
                AbstractInterruptibleChannel channel = (FileChannel) this.value;
                if (channel != null) {
                    channel.close();
                }
                this.value = null;
                throw new IllegalStateException(MessageUtil.concat("Unable to lock file: '", str, "'."), e);
            }
        }
    }

    public RequestTask(String str) {
        // classId 14: key is the given path plus ".lck", and value stays null until lockFile opens
        // the channel.
        this.classId = 14;
        this.key = str.concat(".lck");
    }

    public RequestTask(URL url) {
        this.classId = 15;
        this.key = url;
        // When the URL has a query, value holds it in a StringBuilder that normalizeUrl
        // re-encodes; without a query, value stays null.
        if (url.getQuery() != null) {
            this.value = StringUtils.newBuilder().append(((URL) this.key).getQuery());
        }
    }

    public RequestTask(int i, Object obj, Object obj2, boolean z) {
        // Slot order is reversed here: obj goes to value and obj2 to key, the layout forChar
        // relies on.
        this.classId = i;
        this.value = obj;
        this.key = obj2;
    }

    public RequestTask(int i) {
        this.classId = i;
        int i2 = this.classId;
        // classId 3 leaves both slots null, 8 gets two empty Rects, and any other id gets two
        // empty SparseIntArrays.
        if (i2 != 3) {
            if (i2 != 8) {
                this.key = new SparseIntArray();
                this.value = new SparseIntArray();
                return;
            } else {
                this.key = new Rect();
                this.value = new Rect();
                return;
            }
        }
    }

    public static RequestTask forChar(char c) {
        // classId 12 layout: value holds a CompositeHolder around a CharSource for c, and key
        // holds the shared Defaults instance, as split expects.
        return new RequestTask(12, new CompositeHolder(new CharSource(c), 26), Defaults.instance, false);
    }

    /**
     * For i2 of at least 1, the loop counts a group each time the running count reaches i2, giving
     * i / i2 rounded down: (5, 2) gives 2 and (6, 2) gives 3. For i2 of 0 or less, every step
     * counts and the final check adds one, giving i + 1; for example (3, 0) gives 4.
     */
    public static int wrapCount(int i, int i2) {
        int i3 = 0;
        int i4 = 0;
        for (int i5 = 0; i5 < i; i5++) {
            int i6 = i3 + 1;
            if (i6 == i2) {
                i4++;
                i3 = 0;
            } else {
                if (i6 > i2) {
                    i4++;
                    i3 = 1;
                } else {
                    i3 = i6;
                }
            }
        }
        return i3 + 1 > i2 ? i4 + 1 : i4;
    }

    /**
     * Clears only the SparseIntArray in key; the one in value keeps its entries.
     */
    public void clearArray() {
        ((SparseIntArray) this.key).clear();
    }

    public void propagateFlagD(boolean z) {
        // Applies flag D through the host component of the Host's inline fragment, if there is
        // one, then checks the listener list in key. The method returns normally only when that
        // list is empty; a non-null first entry raises ClassCastException, and a null one raises
        // NullPointerException through throw null.
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagD(true);
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so entries added meanwhile by other
        // threads do not affect this check.
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagE(boolean z) {
        Host host = (Host) this.value;
        // Follows the same steps as propagateFlagD for flag E: the flag is set first, then the
        // list is checked.
        HostActivity hostActivity = host.state.activity;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagE(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagF(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagF(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagG(boolean z) {
        // The inline fragment is read from the Host on each call, so a fragment attached after an
        // earlier call is used by the next one.
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagG(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    @Override // factory.Factory
    public Object get() {
        // Builds a new ClientImpl on every call from the Context in the ContextHolder in key and
        // the Config returned by the DatabaseHolder in value; nothing is cached here.
        Object obj = ((ContextHolder) this.key).context;
        Object obj2 = ((DatabaseHolder) this.value).get();
        return new ClientImpl((Context) obj, (Config) obj2);
    }

    public void propagateFlagH(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagH(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagI(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagI(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagJ(boolean z) {
        Host host = (Host) this.value;
        HostActivity hostActivity = host.state.activity;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagJ(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagK(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagK(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagL(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagL(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagM(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagM(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagN(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagN(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagO(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagO(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagP(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagP(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    public void propagateFlagQ(boolean z) {
        Host host = (Host) this.value;
        HostFragment hostFragment = host.inlineMode;
        if (hostFragment != null) {
            hostFragment.getHostComponent().flags.applyFlagQ(true);
        }
        Iterator it = ((CopyOnWriteArrayList) this.key).iterator();
        if (!it.hasNext()) {
            return;
        }
        if (it.next() != null) {
            throw new ClassCastException();
        }
        if (z) {
            throw null;
        }
        throw null;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // classId 3 opens the Uri produced by the task; every other id unregisters the completion
        // source from its TaskRegistry.
        switch (this.classId) {
            case 3:
                RecaptchaActivity recaptchaActivity = (RecaptchaActivity) this.key;
                String str = (String) this.value;
                Logger2 logger2 = RecaptchaActivity.A;
                Intent intent = new Intent("android.intent.action.VIEW");
                // The resolve check uses a VIEW intent with no data. When nothing can handle it,
                // control goes to zzaer.zzb with the activity and the stored string, and the task
                // result is not read.
                if (recaptchaActivity.getPackageManager().resolveActivity(intent, 0) == null) {
                    zzaer.zzb(recaptchaActivity, str);
                    return;
                }
                // Custom Tabs are used only when an installed service answers the Custom Tabs
                // action; otherwise a plain VIEW intent opens the Uri.
                List<ResolveInfo> queryIntentServices = recaptchaActivity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    CustomTabsIntent build = new CustomTabsIntent.Builder().build();
                    // 1073741824 and 268435456 are the Intent flags for no history and a new task;
                    // both launch paths set them.
                    build.intent.addFlags(1073741824);
                    build.intent.addFlags(268435456);
                    // The task result is cast to Uri; if the task failed, getResult throws here.
                    build.launchUrl(recaptchaActivity, (Uri) task.getResult());
                    return;
                }
                Intent intent2 = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
                // The stored string is passed in the browser's application id extra.
                intent2.putExtra("com.android.browser.application_id", str);
                intent2.addFlags(1073741824);
                intent2.addFlags(268435456);
                recaptchaActivity.startActivity(intent2);
                return;
            default:
                TaskRegistry taskRegistry = (TaskRegistry) this.key;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.value;
                // Removal happens under the registry's lock, so it is ordered with other code that
                // locks on the same object. It runs for success, failure and cancellation alike,
                // since onComplete fires for each.
                synchronized (taskRegistry.lock) {
                    taskRegistry.pendingTasks.remove(taskCompletionSource);
                }
                return;
        }
    }

    @Override // scheduling.Listener
    public void start() {
        // Only schedules the work; it runs later through the callback handed to the scheduler.
        long initialDelay = Constants.initialDelay;
        JobScheduler2 jobScheduler2 = (JobScheduler2) this.key;
        jobScheduler2.schedule(JobType.INDEX_BACKFILL, initialDelay, new m0(this, 19));
    }

    public List split(CharSequence charSequence) {
        // getClass() throws NullPointerException for a null input before any splitting starts.
        charSequence.getClass();
        // value must hold a CompositeHolder, as forChar sets up, and this object is passed along
        // with it.
        SplitIterator splitIterator = new SplitIterator((CompositeHolder) this.value, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (splitIterator.hasNext()) {
            arrayList.add((String) splitIterator.next());
        }
        // Callers get an unmodifiable view; adding to it throws UnsupportedOperationException.
        return Collections.unmodifiableList(arrayList);
    }

    @Override // com.google.android.gms.ads.internal.util.client.zze
    public zzt zza(String str) {
        // classId 4 runs a zzbt built from key as Context, value as String and str; any other id
        // starts a Launcher with key, value and str. Both branches return SUCCESS once the call
        // returns, without looking at its outcome.
        switch (this.classId) {
            case 4:
                zzf zzfVar = zzs.l;
                zzs zzsVar = com.google.android.gms.ads.internal.zzt.D.c;
                new zzbt((Context) this.key, (String) this.value, str, null).zzb();
                return zzt.SUCCESS;
            default:
                new Launcher((com.google.android.gms.ads.internal.util.client.zzf) this.key, (Context) this.value, str).start();
                return zzt.SUCCESS;
        }
    }

    public RequestTask(Host host) {
        // classId 13: key starts as an empty CopyOnWriteArrayList read by the propagateFlag
        // methods, and value is the Host they update.
        this.classId = 13;
        this.key = new CopyOnWriteArrayList();
        this.value = host;
    }

    public RequestTask(Node node, int[] iArr) {
        this.classId = 7;
        this.key = ImmutableList.copyOf(node);
        this.value = iArr;
    }

    public RequestTask(Pair2 pair2) {
        this.classId = 9;
        this.key = (HttpUrl2) pair2.first;
        httpheaders.HeaderBuilder entity = (httpheaders.HeaderBuilder) pair2.second;
        // getClass() throws NullPointerException when the pair's second element is null, before it
        // is wrapped in a CompositeHolder.
        entity.getClass();
        this.value = new CompositeHolder(entity);
    }
}
