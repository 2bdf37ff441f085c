/*
 * Invokable that computes and returns a value chosen by kind. Kinds 0 to 2 look up hidden platform
 * members by reflection: InputMethodManager fields, SQLiteDatabase's getThreadSession, and a
 * beginTransaction method on that session type. Kind 3 draws a random int and kind 4 builds an
 * OkHttpClient. Kinds 5 to 28 and any other value return the result of a static call on a
 * com.inmobi.media class.
 */
package callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.view.inputmethod.InputMethodManager;

import com.inmobi.media.Co;
import com.inmobi.media.E0;
import com.inmobi.media.Eo;
import com.inmobi.media.He;
import com.inmobi.media.Ji;
import com.inmobi.media.K2;
import com.inmobi.media.K4;
import com.inmobi.media.Lc;
import com.inmobi.media.Og;
import com.inmobi.media.Oj;
import com.inmobi.media.P9;
import com.inmobi.media.Qi;
import com.inmobi.media.Vg;
import com.inmobi.media.Wj;

import functions.Invokable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import lang.LazyValue;

import okhttp3.OkHttpClient;

import platform.compat.Factory;
import platform.compat.Platform;

import sqlite.DatabaseReflection;

public final class ValueProvider implements Invokable {
    public final int kind;

    public ValueProvider(int i) {
        this.kind = i;
    }

    @Override // functions.Invokable
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                try {
                    // All three fields must exist; if any lookup throws NoSuchFieldException, the
                    // shared NoInputFieldAccess.INSTANCE is returned instead.
                    Field declaredField = InputMethodManager.class.getDeclaredField("mServedView");
                    declaredField.setAccessible(true);
                    Field declaredField3 = InputMethodManager.class.getDeclaredField("mNextServedView");
                    declaredField3.setAccessible(true);
                    Field declaredField6 = InputMethodManager.class.getDeclaredField("mH");
                    declaredField6.setAccessible(true);
                    // The handler field mH is passed first, then the served and next-served view
                    // fields.
                    return new ReflectiveInputFieldAccess(declaredField6, declaredField, declaredField3);
                } catch (NoSuchFieldException unused) {
                    return NoInputFieldAccess.INSTANCE;
                }

            case 1:
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused2) {
                    return null;
                }
            case 2:
                try {
                    // Reads the lazily computed getThreadSession method held by
                    // DatabaseReflection; a null method or a null return type gives null.
                    Method method = (Method) ((LazyValue) DatabaseReflection.getThreadSessionMethod).getValue();
                    if (method != null) {
                        Class returnType = method.getReturnType();
                        if (returnType == null) {
                            return null;
                        }
                        // getDeclaredMethod needs the exact parameter list int,
                        // SQLiteTransactionListener, int, CancellationSignal; a mismatch throws
                        // and the catch returns null.
                        Class[] clsArr = new Class[4];
                        clsArr[0] = Integer.TYPE;
                        clsArr[1] = SQLiteTransactionListener.class;
                        Class cls2 = Integer.TYPE;
                        clsArr[2] = cls2;
                        clsArr[3] = CancellationSignal.class;
                        return returnType.getDeclaredMethod("beginTransaction", clsArr);
                    }
                    return null;
                } catch (Throwable unused3) {
                    return null;
                }
            case 3:
                Factory factory = Platform.FACTORY;
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647, never below 65536 and never past Integer.MAX_VALUE.
                return Platform.FACTORY.random().nextInt(2147418112) + 65536;

            case 4:
                // Each call builds a new client.
                return new OkHttpClient();
            case 5:
                return Co.a();

            case 18:
                return Ji.a();
            case 19:
                return K2.b();
            case 20:
                return K4.b();
            case 21:
                return Lc.a();
            case 22:
                return Og.a();
            case 23:
                return Og.f();
            case 24:
                return Oj.a();
            case 25:
                return P9.b();
            case 26:
                return Qi.a();
            case 27:
                return Qi.b();
            case 28:
                return Vg.c();
            // default sits among the cases but only catches kinds with no case label, such as
            // negative values or anything above 28; cases 6 to 17 below it still match.
            default:
                return Wj.c();

            case 6:
                return E0.a();
            case 7:
                return E0.b();
            case 8:
                return Eo.a();
            case 9:
                return He.a();
            case 10:
                return He.e();
            case 11:
                return He.d();
            case 12:
                return He.i();
            case 13:
                return He.b();
            case 14:
                return He.c();
            case 15:
                return He.f();
            case 16:
                return He.g();
            case 17:
                return He.h();
        }
    }
}
