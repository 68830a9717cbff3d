// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses; the code uses it as the base of its content views
// (browser, files, downloads): a fragment-like controller that MasterFragment attaches, creates, shows and winds down; and as the ChaCha20 cipher of an
// AEAD decryption (key, a: the initial block counter, A(): the nonce length, C(nonce, counter): one 64-byte key-stream block).
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class m51 {
    public int a;
    public int[] key;
    Context context;
    View view;

    public void onAttach(Context context) {
        this.context = context;
    }

    // onCreate(savedState)
    public void x(Bundle savedState) {
    }

    // onCreateView(inflater, container, savedState)
    public View t(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return null;
    }

    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        view = t(inflater, container, savedState);
        return view;
    }

    // getView
    public View p() {
        return view;
    }

    // onSaveInstanceState(outState)
    public void w(Bundle outState) {
    }

    // Becomes the shown view (b) or stops being it (d).
    public void b() {
    }

    public void d() {
    }

    // handleBackPressed: true when the view consumed it.
    public boolean e() {
        return false;
    }

    // onMultiWindowModeChanged
    public void f(boolean isInMultiWindowMode) {
    }

    // onOptionsItemSelected
    public boolean g(MenuItem item) {
        return false;
    }

    // onCreateOptionsMenu
    public boolean n(Menu menu, MenuInflater inflater) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void clearDataOnExit() {
    }

    // The activity and the context the view is attached to.
    public final Activity y() {
        return (Activity) context;
    }

    public final Context z() {
        return context;
    }

    public int A() {
        return 12;
    }

    public ByteBuffer C(byte[] nonce, int counter) {
        ByteBuffer n = ByteBuffer.wrap(nonce).order(ByteOrder.LITTLE_ENDIAN);
        int[] state = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574, key[0], key[1], key[2], key[3], key[4], key[5], key[6], key[7],
                counter, n.getInt(), n.getInt(), n.getInt()};
        int[] x = state.clone();
        for (int i = 0; i < 10; i++) {
            quarterRound(x, 0, 4, 8, 12);
            quarterRound(x, 1, 5, 9, 13);
            quarterRound(x, 2, 6, 10, 14);
            quarterRound(x, 3, 7, 11, 15);
            quarterRound(x, 0, 5, 10, 15);
            quarterRound(x, 1, 6, 11, 12);
            quarterRound(x, 2, 7, 8, 13);
            quarterRound(x, 3, 4, 9, 14);
        }
        ByteBuffer block = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 16; i++) {
            block.putInt(x[i] + state[i]);
        }
        block.flip();
        return block;
    }

    static void quarterRound(int[] x, int a, int b, int c, int d) {
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
    }
}
