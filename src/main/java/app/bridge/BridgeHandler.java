/*
 * Adapts one stored Object, target, to many unrelated callback and provider interfaces, and each
 * method casts target to the type it needs. Which methods work therefore depends on what the
 * constructor stored. Methods a and n parse binary and integer elements of an EBML-based media
 * stream into fields of an s3.d_2 extractor and its current track. The load methods build an HTTP
 * request with an optional proxy and Authorization header, parse the JSON reply and hand the
 * models to an activity. The remaining methods count down a latch on task outcomes, forward calls
 * to a ContentInfo.Builder, or build a target chosen by platform version.
 */
package app.bridge;

import a1.l_2;

import a3.r_2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.lifecycle.i0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.billing.BillingQueryBuilder;
import app.zaldetro.model.Pool;
import app.zaldetro.model.PostSet;
import app.dispatch.DispatchTask;
import app.post.PoolsUrlSource;
import app.post.PostSetRequest;
import app.post.WikiPageRequest;
import app.settings.AppPreferences;
import app.callbacks.TaskRunnable;

import com.applovin.impl.adview.q_2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import d2.h0_2;
import d2.h_2;

import auth.Credential;

import g2.t_2;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import o2.p_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.b_2;

import se.fenvefen.tws.BrowsePoolsActivity;
import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.WikiShowActivity;

import u.b0_2;

import x0.v_2;

import y0.n_2;

/**
 * Every method casts target without checking it, so calling a method whose cast does not match the
 * stored object throws ClassCastException.
 */
public class BridgeHandler implements b_2, n_2, s5.b_2, i0_2, u0.a_2, p8.b_2, OnSuccessListener, OnFailureListener, OnCanceledListener, x0.c_2, factory.Factory {
   /**
    * The only state of the class: set by a constructor and shared by every method.
    */
   public Object target;

   public BridgeHandler(Object target) {
      this.target = target;
   }

   /**
    * Each inner array with exactly two entries becomes a Pair of its string and an Integer id, and
    * entries of any other length are skipped. A JSONException at one index is printed and skips
    * only that index. For example, [["a",3],["b"]] adds just ("a",3).
    */
   public static void parsePairs(ArrayList list, JSONArray array) {
      for(int index = 0; index < array.length(); ++index) {
         try {
            JSONArray entry = array.getJSONArray(index);
            if (entry.length() == 2) {
               String name = entry.getString(0);
               int id = entry.getInt(1);
               list.add(new Pair(name, Integer.valueOf(id)));
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * The extractor's J records how far the current block has got: 0 means no header has been read,
    * 1 means the track number has been read, and 2 means sample sizes are known. J and M live in
    * the extractor rather than in locals, so a later call for the same block skips the steps
    * already done and resumes at the next sample.
    */
   public void a(int id, int contentSize, r_2 input) throws h0_2 {
      s3.d_2 extractor = (s3.d_2)this.target;
      s3.e_2 varintReader = extractor.b;
      SparseArray tracks = extractor.c;
      t_2 scratch = extractor.k;
      t_2 blockHeader = extractor.i;
      // For ids 161 and 163, the track number is read as a varint of up to 8 bytes into P, and its
      // byte length goes into Q. Q is subtracted later so that sample sizes exclude it.
      if (id == 161 || id == 163) {
         if (extractor.J == 0) {
            extractor.P = (int)varintReader.b(input, false, true, 8);
            extractor.Q = varintReader.c;
            extractor.L = -9223372036854775807L;
            extractor.J = 1;
            blockHeader.F(0);
         }

         s3.c_2 track = (s3.c_2)tracks.get(extractor.P);
         // For a track not in the SparseArray, the rest of the element (contentSize minus the Q
         // bytes already read) is skipped and the state returns to 0.
         if (track == null) {
            input.m(contentSize - extractor.Q);
            extractor.J = 0;
            return;
         }

         // Throws NullPointerException when the track's Z is null, before any more block bytes are
         // consumed.
         track.Z.getClass();
         if (extractor.J == 1) {
            // After k(input, 3), bytes 0 and 1 of blockHeader.a are read as the timecode and byte
            // 2 as the flags.
            extractor.k(input, 3);
            // Bits 1-2 of the flags byte select the lacing mode.
            int lacing = (blockHeader.a[2] & 6) >> 1;
            // With no lacing there is a single sample holding all remaining bytes. For example,
            // contentSize 100 with Q 1 gives 100 - 1 - 3 = 96.
            if (lacing == 0) {
               extractor.N = 1;
               int[] sampleSizes = extractor.O;
               if (sampleSizes == null) {
                  sampleSizes = new int[1];
               } else if (sampleSizes.length < 1) {
                  // O is kept in the extractor and reused across blocks; when too small, it grows
                  // to at least double its length.
                  sampleSizes = new int[Math.max(sampleSizes.length * 2, 1)];
               }

               extractor.O = sampleSizes;
               sampleSizes[0] = contentSize - extractor.Q - 3;
            } else {
               extractor.k(input, 4);
               // The stored byte is the count minus one, so 0 means one sample and 255 means 256.
               int sampleCount = (blockHeader.a[3] & 255) + 1;
               extractor.N = sampleCount;
               int[] sampleSizes = extractor.O;
               if (sampleSizes == null) {
                  sampleSizes = new int[sampleCount];
               } else if (sampleSizes.length < sampleCount) {
                  sampleSizes = new int[Math.max(sampleSizes.length * 2, sampleCount)];
               }

               extractor.O = sampleSizes;
               if (lacing != 2) {
                  if (lacing == 1) {
                     // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                     int sampleIndex = 0;
                     int totalSize = 0;
                     int headerSize = 4;
                     // For example, size bytes 255 then 10 give a size of 265, and the header
                     // grows by two bytes.
                     int lastIndex;
                     while(true) {
                        lastIndex = extractor.N - 1;
                        if (sampleIndex >= lastIndex) {
                           break;
                        }

                        extractor.O[sampleIndex] = 0;

                        while(true) {
                           int nextHeaderSize = headerSize + 1;
                           extractor.k(input, nextHeaderSize);
                           int byteValue = blockHeader.a[headerSize] & 255;
                           int sampleSize = extractor.O[sampleIndex] += byteValue;
                           if (byteValue != 255) {
                              totalSize += sampleSize;
                              ++sampleIndex;
                              headerSize = nextHeaderSize;
                              break;
                           }

                           headerSize = nextHeaderSize;
                        }
                     }

                     // The last sample is not listed and takes the remainder. For example, with N
                     // 2, contentSize 300, Q 1 and one size byte of 50 ending at headerSize 5, it
                     // gets 300 - 1 - 5 - 50 = 244.
                     extractor.O[lastIndex] = contentSize - extractor.Q - headerSize - totalSize;
                  } else {
                     if (lacing != 3) {
                        throw h0_2.a((Throwable)null, "Unexpected lacing value: " + lacing);
                     }

                     // EBML lacing: the first size is a varint, later ones are signed differences.
                     int sampleIndex = 0;
                     int totalSize = 0;
                     int headerSize = 4;
                     int lastIndex;
                     while(true) {
                        lastIndex = extractor.N - 1;
                        if (sampleIndex >= lastIndex) {
                           break;
                        }

                        extractor.O[sampleIndex] = 0;
                        int readPosition = headerSize + 1;
                        extractor.k(input, readPosition);
                        // A zero first byte has no marker bit, so no varint length can be derived
                        // from it.
                        if (blockHeader.a[headerSize] == 0) {
                           throw h0_2.a((Throwable)null, "No valid varint length mask found");
                        }

                        // lengthIndex counts leading zero bits before the first set bit, giving
                        // the varint's extra byte count. The mask clears that marker bit from the
                        // value. For example, 0x81 gives length 0 and value 1, while 0x40 0x05
                        // gives length 1 and value 5.
                        int lengthIndex = 0;
                        int varintEnd;
                        long value;
                        while(true) {
                           if (lengthIndex >= 8) {
                              value = 0L;
                              varintEnd = readPosition;
                              break;
                           }

                           int lengthMask = 1 << 7 - lengthIndex;
                           if ((blockHeader.a[headerSize] & lengthMask) == 0) {
                              ++lengthIndex;
                              continue;
                           }

                           varintEnd = readPosition + lengthIndex;
                           extractor.k(input, varintEnd);
                           value = blockHeader.a[headerSize] & 255 & ~lengthMask;

                           for(; readPosition < varintEnd; ++readPosition) {
                              value = value << 8 | blockHeader.a[readPosition] & 255;
                           }

                           if (sampleIndex > 0) {
                              // Later sizes are signed, stored with an offset of 2^(7*len+6) - 1.
                              // For example, a one-byte 0xBF gives 63 - 63 = 0, and 0x80 gives
                              // -63.
                              value -= (1L << lengthIndex * 7 + 6) - 1L;
                           }
                           break;
                        }

                        // The range check runs before the cast to int, so a wider value cannot
                        // wrap silently.
                        if (value < -2147483648L || value > 2147483647L) {
                           throw h0_2.a((Throwable)null, "EBML lacing sample size out of range.");
                        }

                        int sampleSize = (int)value;
                        int[] sizes = extractor.O;
                        if (sampleIndex != 0) {
                           // Each later value is a difference from the previous size. For example,
                           // a first size of 100 followed by -10 gives 90.
                           sampleSize += sizes[sampleIndex - 1];
                        }

                        sizes[sampleIndex] = sampleSize;
                        totalSize += sampleSize;
                        ++sampleIndex;
                        headerSize = varintEnd;
                     }

                     extractor.O[lastIndex] = contentSize - extractor.Q - headerSize - totalSize;
                  }
               } else {
                  // Fixed lacing splits the remaining bytes evenly with integer division. For
                  // example, 301 bytes over 3 samples gives 100 each.
                  int remaining = contentSize - extractor.Q - 4;
                  int count = extractor.N;
                  Arrays.fill(sampleSizes, 0, count, remaining / count);
               }
            }

            byte[] header = blockHeader.a;
            // header[0] is a signed byte, so the shift keeps its sign and the timecode is a signed
            // 16-bit value. For example, 0xFF 0xFE gives -2.
            int timecodeHigh = header[0] << 8;
            int timecode = header[1] & 255 | timecodeHigh;
            long clusterTimecode = extractor.E;
            extractor.K = extractor.m(timecode) + clusterTimecode;
            // R becomes 1 when track.e is 2, or for id 163 when flag bit 0x80 is set; otherwise it
            // is 0, so id 161 gets 1 only through track.e.
            extractor.R = track.e != 2 && (id != 163 || (blockHeader.a[2] & 128) != 128) ? 0 : 1;
            extractor.J = 2;
            extractor.M = 0;
         }

         // For id 163, each sample is read and committed at once, at time K + M * track.f / 1000.
         // For example, f 20000, K 1000 and sample 2 give 1040. M is incremented only after d
         // returns.
         if (id == 163) {
            while(true) {
               int sampleIndex = extractor.M;
               if (sampleIndex >= extractor.N) {
                  break;
               }

               int size = extractor.n(input, track, extractor.O[sampleIndex], false);
               long blockTime = extractor.K;
               extractor.d(track, extractor.M * track.f / 1000 + blockTime, extractor.R, size, 0);
               ++extractor.M;
            }

            // Resetting J closes the block, so the next 161 or 163 element starts from a fresh
            // header.
            extractor.J = 0;
            return;
         }

         // For id 161, only the sizes are replaced by what n returns and nothing is committed. J
         // stays 2, so a later id 165 element is still matched to this block.
         while(true) {
            int sampleIndex = extractor.M;
            if (sampleIndex >= extractor.N) {
               return;
            }

            int[] sizes = extractor.O;
            sizes[sampleIndex] = extractor.n(input, track, sizes[sampleIndex], true);
            ++extractor.M;
         }
      }

      // Most cases call extractor.c(id) first and then store the raw bytes on the current track x.
      if (id != 165) {
         switch (id) {
            case 16877: {
               extractor.c(id);
               s3.c_2 currentTrack = extractor.x;
               int codec = currentTrack.h;
               // Only two codec values keep these bytes in P; for any other codec the element is
               // skipped.
               if (codec != 1685485123 && codec != 1685480259) {
                  input.m(contentSize);
                  return;
               }

               currentTrack.P = new byte[contentSize];
               input.readFully(currentTrack.P, 0, contentSize);
               return;
            }
            case 16981:
               extractor.c(id);
               extractor.x.j = new byte[contentSize];
               input.readFully(extractor.x.j, 0, contentSize);
               return;
            case 18402: {
               // These bytes are read before c(id) runs and are stored wrapped as a3.i0_2(1,
               // bytes, 0, 0).
               byte[] encryptionKey = new byte[contentSize];
               input.readFully(encryptionKey, 0, contentSize);
               extractor.c(id);
               extractor.x.k = new a3.i0_2(1, encryptionKey, 0, 0);
               return;
            }
            case 21419:
               // The value is right-aligned in a zeroed 4-byte buffer, so shorter values read with
               // leading zeros. For example, 2 bytes land at positions 2 and 3.
               Arrays.fill(scratch.a, (byte)0);
               input.readFully(scratch.a, 4 - contentSize, contentSize);
               scratch.I(0);
               extractor.z = (int)scratch.y();
               return;
            case 25506:
               extractor.c(id);
               extractor.x.l = new byte[contentSize];
               input.readFully(extractor.x.l, 0, contentSize);
               return;
            case 30322:
               extractor.c(id);
               extractor.x.x = new byte[contentSize];
               input.readFully(extractor.x.x, 0, contentSize);
               return;
            default:
               // Any binary id not handled above aborts parsing.
               throw h0_2.a((Throwable)null, "Unexpected id: " + id);
         }
      } else if (extractor.J == 2) {
         // Extra data is kept only when S is 4 and the block's track codec is "V_VP9"; any other
         // such element is skipped.
         s3.c_2 track = (s3.c_2)tracks.get(extractor.P);
         int additionId = extractor.S;
         t_2 additionData = extractor.p;
         if (additionId == 4 && "V_VP9".equals(track.c)) {
            // F(contentSize) is called before the read, which then fills exactly contentSize bytes
            // of additionData.a.
            additionData.F(contentSize);
            input.readFully(additionData.a, 0, contentSize);
            return;
         }

         input.m(contentSize);
      }
   }

   @Override
   public void b(Typeface typeface) {
      // Applies the typeface through z and, only when z reports true, calls l(false).
      za.b_2 textHelper = (za.b_2)this.target;
      if (textHelper.z(typeface)) {
         textHelper.l(false);
      }

   }

   @Override
   public x0.f_2 build() {
      // Builds the ContentInfo from the stored builder, an API available from Android 12 (API 31),
      // and wraps it for the x0 layer.
      return new x0.f_2(new p.n_2(((ContentInfo.Builder)this.target).build()));
   }

   @Override
   public boolean c(View view) {
      ViewPager2 pager = (ViewPager2)view;
      si.e_2 provider = (si.e_2)this.target;
      int item = pager.getCurrentItem() - 1;
      ViewPager2 viewPager = (ViewPager2)provider.e;
      if (viewPager.r) {
         viewPager.c(item, true);
      }

      return true;
   }

   @Override
   public void close() {
      try {
         ContentProviderClient client = (ContentProviderClient)this.target;
         if (client != null) {
            if (client instanceof AutoCloseable) {
               ((AutoCloseable)client).close();
               return;
            }

            if (client instanceof ExecutorService) {
               ld.b_2.x((ExecutorService)client);
               return;
            }

            client.release();
         }
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }

   }

   @Override
   public void d(Uri uri) {
      // Forwards the URI to the stored ContentInfo.Builder through p_2.m.
      p_2.m((ContentInfo.Builder)this.target, uri);
   }

   @Override
   public void e(int flags) {
      // Forwards the flags to the stored ContentInfo.Builder through p_2.l.
      p_2.l((ContentInfo.Builder)this.target, flags);
   }

   /**
    * Reports no node for any virtual view id; h and p below likewise return null and false.
    */
   public y0.d_2 f(int virtualViewId) {
      return null;
   }

   @Override
   public Cursor g(Uri uri, String[] projection, String[] selectionArgs) {
      ContentProviderClient client = (ContentProviderClient)this.target;
      if (client == null) {
         return null;
      } else {
         try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
         } catch (RemoteException e) {
            return null;
         }
      }
   }

   @Override
   public Object get() {
      // Gets the package name from the Context that the provider supplies, and throws
      // NullPointerException if it is null.
      String packageName = ((Context)((qf.a_2)this.target).get()).getPackageName();
      if (packageName != null) {
         return packageName;
      } else {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
   }

   public y0.d_2 h(int focus) {
      return null;
   }

   /**
    * Sets the proxy when configured, adds the Authorization header only when credentials exist,
    * adds the parameters and reads the body. A reply that is not a JSON array throws to the
    * caller. Pools go to the activity on the UI thread only while it is neither finishing nor
    * destroyed.
    */
   public void loadPools(PoolsUrlSource source, HashMap parameters, AppPreferences preferences) throws IOException, JSONException {
      Credential proxy = preferences.getProxyConfig();
      yh.f_2 connection = com.bumptech.glide.f_2.f(source.buildUrl());
      yh.d_2 request = connection.a;
      connection.f();
      if (proxy != null) {
         String proxyValue = (String)proxy.b;
         connection.e(proxy.a, proxyValue);
      }

      if (preferences.hasCredentials()) {
         request.d("Authorization", preferences.buildAuthHeader());
      }

      connection.a(parameters);
      request.l = true;
      String response = connection.b().g();
      JSONArray array = new JSONArray(response);
      ArrayList objects = new ArrayList<>();
      int position = 0;
      for(int index = 0; index < array.length(); ++index) {
         objects.add(array.getJSONObject(index));
      }

      ArrayList pools = new ArrayList<>();
      int size = objects.size();
      // When an object fails to parse, the error is reported, the loop stops, and the pools parsed
      // up to that point are still delivered.
      while(position < size) {
         Object item = objects.get(position);
         ++position;
         JSONObject object = (JSONObject)item;
         try {
            pools.add(Pool.fromJson(object));
            continue;
         } catch (JSONException e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
         }
         break;
      }

      Activity activity = (BrowsePoolsActivity)this.target;
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         activity.runOnUiThread(new DispatchTask(13, activity, pools));
      }
   }

   @Override
   public void j(Object value) {
      // Cancels any pending reset, shows the message when the help view exists, and schedules the
      // reset 2000 ms later, so each new message restarts the delay.
      CharSequence message = (CharSequence)value;
      b0_2 dialog = (b0_2)this.target;
      Handler handler = dialog.n0;
      Runnable resetRunnable = dialog.o0;
      handler.removeCallbacks(resetRunnable);
      TextView helpView = dialog.t0;
      if (helpView != null) {
         helpView.setText(message);
      }

      handler.postDelayed(resetRunnable, 2000L);
   }

   /**
    * Follows the same request steps as loadPools and also calls d(100000000). A reply that is not
    * a JSON array publishes an empty list instead of throwing. Results go to publishResults on the
    * calling thread together with requestTime.
    */
   public void loadSets(PostSetRequest source, HashMap parameters, AppPreferences preferences, long requestTime) throws IOException, JSONException {
      BrowseSetsActivity activity = (BrowseSetsActivity)this.target;
      Credential proxy = preferences.getProxyConfig();
      yh.f_2 connection = com.bumptech.glide.f_2.f(source.buildUrl());
      yh.d_2 request = connection.a;
      connection.f();
      if (proxy != null) {
         String proxyValue = (String)proxy.b;
         connection.e(proxy.a, proxyValue);
      }

      if (preferences.hasCredentials()) {
         request.d("Authorization", preferences.buildAuthHeader());
      }

      connection.a(parameters);
      request.l = true;
      connection.d(100000000);
      String response = connection.b().g();
      JSONArray array;
      try {
         array = new JSONArray(response);
      } catch (JSONException e) {
         e.printStackTrace();
         activity.publishResults(new ArrayList<>(), requestTime);
         return;
      }

      ArrayList objects = new ArrayList<>();
      int position = 0;
      for(int index = 0; index < array.length(); ++index) {
         objects.add(array.getJSONObject(index));
      }

      ArrayList sets = new ArrayList<>();
      int size = objects.size();
      // As in loadPools, the first object that fails to parse ends the loop and keeps the sets
      // parsed before it.
      while(position < size) {
         Object item = objects.get(position);
         ++position;
         JSONObject object = (JSONObject)item;
         try {
            sets.add(PostSet.fromJson(object));
            continue;
         } catch (JSONException e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
         }
         break;
      }

      activity.publishResults(sets, requestTime);
   }

   /**
    * Requests a fixed endpoint whose reply is an object with optional "Owned" and "Maintained"
    * arrays of name and id pairs. An absent key leaves that list empty, and a reply that is not a
    * JSON object publishes an empty result.
    */
   public void loadSetsForSelect(HashMap parameters, AppPreferences preferences, long requestTime) throws IOException {
      BrowseSetsActivity activity = (BrowseSetsActivity)this.target;
      Credential proxy = preferences.getProxyConfig();
      yh.f_2 connection = com.bumptech.glide.f_2.f("https://e621.net/post_sets/for_select.json");
      yh.d_2 request = connection.a;
      connection.f();
      if (proxy != null) {
         String proxyValue = (String)proxy.b;
         connection.e(proxy.a, proxyValue);
      }

      if (preferences.hasCredentials()) {
         request.d("Authorization", preferences.buildAuthHeader());
      }

      connection.a(parameters);
      request.l = true;
      connection.d(100000000);
      String response = connection.b().g();
      JSONArray maintained;
      JSONArray owned;
      try {
         JSONObject object = new JSONObject(response);
         boolean hasOwned = object.has("Owned");
         maintained = null;
         if (hasOwned) {
            owned = object.getJSONArray("Owned");
         } else {
            owned = null;
         }

         if (object.has("Maintained")) {
            maintained = object.getJSONArray("Maintained");
         }
      } catch (JSONException e) {
         e.printStackTrace();
         activity.publishResults(new ArrayList<>(), requestTime);
         return;
      }

      // Capacity is sized to the array when present, otherwise 0.
      ArrayList ownedSets = new ArrayList<>(owned == null ? 0 : owned.length());
      ArrayList maintainedSets = new ArrayList<>(maintained != null ? maintained.length() : 0);
      if (owned != null) {
         parsePairs(ownedSets, owned);
      }

      if (maintained != null) {
         parsePairs(maintainedSets, maintained);
      }

      // Results of a request older than the last published one are dropped.
      if (!activity.isFinishing() && !activity.isDestroyed() && requestTime >= activity.lastRequestTime) {
         // The current time is stored rather than requestTime, so any request started before this
         // point is later dropped. For example, requestTime 1000 against lastRequestTime 1200 is
         // ignored.
         activity.lastRequestTime = System.currentTimeMillis();
         activity.runOnUiThread(new q_2(19, activity, ownedSets, maintainedSets));
      }
   }

   /**
    * Uses the same request steps as loadPools. A missing "body" yields an empty string, and the
    * page is posted with runOnUiThread.
    */
   public void loadWikiPage(WikiPageRequest source, HashMap parameters, AppPreferences preferences) throws IOException, JSONException {
      Credential proxy = preferences.getProxyConfig();
      yh.f_2 connection = com.bumptech.glide.f_2.f(source.buildUrl());
      yh.d_2 request = connection.a;
      connection.f();
      if (proxy != null) {
         String proxyValue = (String)proxy.b;
         connection.e(proxy.a, proxyValue);
      }

      if (preferences.hasCredentials()) {
         request.d("Authorization", preferences.buildAuthHeader());
      }

      connection.a(parameters);
      request.l = true;
      String response = connection.b().g();
      JSONObject json = new JSONObject(response);
      if (json.has("id")) {
         json.getLong("id");
      }

      String body = json.has("body") ? json.getString("body") : "";
      BillingQueryBuilder page = new BillingQueryBuilder(body, 2);
      Activity activity = (WikiShowActivity)this.target;
      activity.runOnUiThread(new TaskRunnable(0, activity, page));
   }

   /**
    * Handles integer elements. 20529 must be 0 and 20530 must be 1, or parsing throws. In the
    * switch, some cases store fields on the current track after c(id), some set extractor-level
    * fields, and the rest only validate a version or algorithm value. Ids without a case are
    * ignored.
    */
   public void n(int id, long value) throws h0_2 {
      s3.d_2 extractor = (s3.d_2)this.target;
      if (id != 20529) {
         if (id != 20530) {
            switch (id) {
               case 131:
                  extractor.c(id);
                  extractor.x.e = (int)value;
                  return;
               case 136:
                  extractor.c(id);
                  extractor.x.X = value == 1L;
                  return;
               case 155:
                  extractor.L = extractor.m(value);
                  return;
               case 159:
                  extractor.c(id);
                  extractor.x.Q = (int)value;
                  return;
               case 176:
                  extractor.c(id);
                  extractor.x.n = (int)value;
                  return;
               case 179:
                  // b(id) runs before the value is appended to F. Case 241 does the same with G,
                  // but only the first time, because H then makes later values fall through and be
                  // ignored.
                  extractor.b(id);
                  extractor.F.h(extractor.m(value));
                  return;
               case 186:
                  extractor.c(id);
                  extractor.x.o = (int)value;
                  return;
               case 215:
                  extractor.c(id);
                  extractor.x.d = (int)value;
                  return;
               case 231:
                  extractor.E = extractor.m(value);
                  return;
               case 238:
                  extractor.S = (int)value;
                  return;
               case 241:
                  if (!extractor.H) {
                     extractor.b(id);
                     extractor.G.h(value);
                     extractor.H = true;
                     return;
                  }
                  break;
               case 251:
                  extractor.T = true;
                  return;
               case 16871:
                  extractor.c(id);
                  extractor.x.h = (int)value;
                  return;
               case 16980:
                  if (value != 3L) {
                     throw h0_2.a((Throwable)null, "ContentCompAlgo " + value + " not supported");
                  }
                  break;
               case 17029:
                  if (value < 1L || value > 2L) {
                     throw h0_2.a((Throwable)null, "DocTypeReadVersion " + value + " not supported");
                  }
                  break;
               case 17143:
                  if (value != 1L) {
                     throw h0_2.a((Throwable)null, "EBMLReadVersion " + value + " not supported");
                  }
                  break;
               case 18401:
                  if (value != 5L) {
                     throw h0_2.a((Throwable)null, "ContentEncAlgo " + value + " not supported");
                  }
                  break;
               case 18408:
                  if (value != 1L) {
                     throw h0_2.a((Throwable)null, "AESSettingsCipherMode " + value + " not supported");
                  }
                  break;
               case 21420:
                  // The stored value is relative, so s is added to give A.
                  extractor.A = value + extractor.s;
                  return;
               case 21432: {
                  // Maps 0 to 0, 1 to 2, 3 to 1 and 15 to 3; any other mode leaves y unchanged.
                  int stereoMode = (int)value;
                  extractor.c(id);
                  if (stereoMode == 0) {
                     extractor.x.y = 0;
                  } else if (stereoMode == 1) {
                     extractor.x.y = 2;
                  } else if (stereoMode == 3) {
                     extractor.x.y = 1;
                  } else if (stereoMode == 15) {
                     extractor.x.y = 3;
                  }
                  return;
               }
               case 21680:
                  extractor.c(id);
                  extractor.x.q = (int)value;
                  return;
               case 21682:
                  extractor.c(id);
                  extractor.x.s = (int)value;
                  return;
               case 21690:
                  extractor.c(id);
                  extractor.x.r = (int)value;
                  return;
               case 21930:
                  extractor.c(id);
                  extractor.x.W = value == 1L;
                  return;
               case 21938: {
                  extractor.c(id);
                  s3.c_2 currentTrack = extractor.x;
                  // z is set before p is stored; case 21947 below sets z even when the color space
                  // value is unmapped.
                  currentTrack.z = true;
                  currentTrack.p = (int)value;
                  return;
               }
               case 21945: {
                  extractor.c(id);
                  // Swaps the codes, 1 to 2 and 2 to 1; any other value leaves C unchanged.
                  int range = (int)value;
                  if (range == 1) {
                     extractor.x.C = 2;
                  } else if (range == 2) {
                     extractor.x.C = 1;
                  }
                  return;
               }
               case 21946: {
                  extractor.c(id);
                  // h_2.g returns -1 for an unmapped value, and then B keeps its previous value.
                  int transfer = h_2.g((int)value);
                  if (transfer != -1) {
                     extractor.x.B = transfer;
                  }
                  return;
               }
               case 21947: {
                  extractor.c(id);
                  extractor.x.z = true;
                  int colorSpace = h_2.f((int)value);
                  if (colorSpace != -1) {
                     extractor.x.A = colorSpace;
                  }
                  return;
               }
               case 21948:
                  extractor.c(id);
                  extractor.x.D = (int)value;
                  return;
               case 21949:
                  extractor.c(id);
                  extractor.x.E = (int)value;
                  return;
               case 21998:
                  extractor.c(id);
                  extractor.x.g = (int)value;
                  return;
               case 22186:
                  extractor.c(id);
                  extractor.x.T = value;
                  return;
               case 22203:
                  extractor.c(id);
                  extractor.x.U = value;
                  return;
               case 25188:
                  extractor.c(id);
                  extractor.x.R = (int)value;
                  return;
               case 30114:
                  extractor.U = value;
                  return;
               case 30321: {
                  extractor.c(id);
                  int projectionType = (int)value;
                  // Values 0 to 3 are copied to t; any other value leaves it unchanged.
                  if (projectionType == 0) {
                     extractor.x.t = 0;
                  } else if (projectionType == 1) {
                     extractor.x.t = 1;
                  } else if (projectionType == 2) {
                     extractor.x.t = 2;
                  } else if (projectionType == 3) {
                     extractor.x.t = 3;
                  }
                  return;
               }
               case 2352003:
                  extractor.c(id);
                  extractor.x.f = (int)value;
                  return;
               case 2807729:
                  extractor.t = value;
                  return;
               default:
                  break;
            }
         } else if (value != 1L) {
            throw h0_2.a((Throwable)null, "ContentEncodingScope " + value + " not supported");
         }
      } else if (value != 0L) {
         throw h0_2.a((Throwable)null, "ContentEncodingOrder " + value + " not supported");
      }
   }

   public void o() {
      ((u1.r_2)this.target).f.O();
   }

   @Override
   public void onCanceled() {
      ((CountDownLatch)this.target).countDown();
   }

   @Override
   public void onFailure(Exception e) {
      ((CountDownLatch)this.target).countDown();
   }

   @Override
   public void onSuccess(Object result) {
      ((CountDownLatch)this.target).countDown();
   }

   public boolean p(int virtualViewId, int action, Bundle arguments) {
      return false;
   }

   @Override
   public void setExtras(Bundle extras) {
      p_2.n((ContentInfo.Builder)this.target, extras);
   }

   /**
    * Kind 20 stores a latch for the task listeners, kind 25 picks y0.f_2 from API 26 and y0.e_2
    * below it, and every other kind stores a Handler on the main looper.
    */
   public BridgeHandler(int kind) {
      switch(kind) {
      case 20:
         this.target = new CountDownLatch(1);
         return;
      case 25:
         if (Build.VERSION.SDK_INT >= 26) {
            this.target = new y0.f_2(this);
         } else {
            this.target = new y0.e_2(this);
         }
         return;
      default:
         Looper mainLooper = Looper.getMainLooper();
         Handler handler;
         if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 the Handler comes from l_2.b.
            handler = l_2.b(mainLooper);
         } else {
            try {
               // Creates an asynchronous handler through the hidden constructor.
               handler = (Handler)Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
            } catch (IllegalAccessException e) {
               // If the reflective constructor is missing, inaccessible or not instantiable, a
               // plain Handler on the main looper is used instead.
               handler = new Handler(mainLooper);
            } catch (InstantiationException e) {
               handler = new Handler(mainLooper);
            } catch (NoSuchMethodException e) {
               handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
               // An exception thrown inside the constructor is unwrapped, so runtime exceptions
               // and errors surface unchanged and checked causes are wrapped.
               Throwable cause = e.getCause();
               if (cause instanceof RuntimeException) {
                  throw (RuntimeException)cause;
               }

               if (cause instanceof Error) {
                  throw (Error)cause;
               }

               throw new RuntimeException(cause);
            }
         }

         this.target = handler;
      }
   }

   public BridgeHandler(View view) {
      // From API 30 a v_2 is stored with d pointing at the view; below that, a p.n_2 wraps the
      // view.
      if (Build.VERSION.SDK_INT >= 30) {
         v_2 controller = new v_2(view, 28);
         controller.d = view;
         this.target = controller;
         return;
      }

      this.target = new p.n_2(view, 28);
   }

   public BridgeHandler(WindowInsetsController insetsController) {
      // The v_2 gets no view and instead holds the given controller in e.
      v_2 controller = new v_2((View)null, 28);
      controller.e = insetsController;
      this.target = controller;
   }

   public BridgeHandler(ClipData clip, int source) {
      // Stores the builder that p_2.e creates from the clip and source; build, d, e and setExtras
      // then act on it.
      this.target = p_2.e(clip, source);
   }

   /**
    * Leaves target null; close and g treat null as nothing to do, while the other methods fail on
    * the cast or the call.
    */
   public BridgeHandler() {
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so checked throwables pass without a
      // throws clause. The RuntimeException return type lets callers write throw at the call.
      throw (T)thrown;
   }
}
