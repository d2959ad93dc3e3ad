/*
 * Stores session values, among them a token, a password digest and many profile and status
 * strings, in one private preferences file named "session", with a save/get pair per key. Each
 * save opens an editor and commits at once, so the value is on disk before the call returns. Most
 * getters return the raw string or null. The satwil, tlp, jabatan, jabatan level, satwil text,
 * satwil text kode, foto and password getters instead run Helper.isEmptyString and return null for
 * blank-like text. isLogin, clearData and logout read or remove only the password, token and nrp
 * keys.
 */
package com.drasavik.iccprobolinggokota.utils;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Shares its simple name with android.content.SharedPreferences, so the framework type is written
 * fully qualified throughout.
 */
public class SharedPreferences {
    /**
     * The editor treats a null value as removing the key, so saving null makes getToken return
     * null.
     */
    public static void saveToken(Context context, String token) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-token", token);
        // commit writes synchronously on the calling thread; its boolean result is not checked
        // here.
        editor.commit();
    }

    /**
     * Returns null if the token was never saved or logout removed it. An empty string comes back
     * as-is because only null is tested.
     */
    public static String getToken(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        // Reading twice returns the same value, so this behaves like one getString with a null
        // default.
        if (sharedPreferences.getString("session-token", null) == null) return null;

        return sharedPreferences.getString("session-token", null);
    }

    /**
     * Saved under session-pangkat; logout does not remove this key, so the value outlives a
     * logout.
     */
    public static void savePangkat(Context context, String pangkat) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-pangkat", pangkat);
        editor.commit();
    }

    /**
     * Same null-only check as getToken, so an empty pangkat is returned rather than null.
     */
    public static String getPangkat(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-pangkat", null) == null) return null;

        return sharedPreferences.getString("session-pangkat", null);
    }

    /**
     * Stored under session-fungsi and, like pangkat, left in place by both logout and clearData.
     */
    public static void saveFungsi(Context context, String fungsi) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-fungsi", fungsi);
        editor.commit();
    }

    /**
     * Returns the raw value or null, with no blank-text filtering.
     */
    public static String getFungsi(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-fungsi", null) == null) return null;

        return sharedPreferences.getString("session-fungsi", null);
    }

    public static void saveMarkerIcon(Context context, String markerIcon) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-marker-icon", markerIcon);
        editor.commit();
    }

    public static String getMarkerIcon(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-marker-icon", null) == null) return null;

        return sharedPreferences.getString("session-marker-icon", null);
    }

    /**
     * nrp is one of the three keys logout removes, together with token and password.
     */
    public static void saveNrp(Context context, String nrp) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-nrp", nrp);
        editor.commit();
    }

    /**
     * Returns null after logout or before any save; an empty nrp is returned unchanged.
     */
    public static String getNrp(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-nrp", null) == null) return null;

        return sharedPreferences.getString("session-nrp", null);
    }

    /**
     * nama survives logout, so getNama still returns the previous value until it is overwritten.
     */
    public static void saveNama(Context context, String nama) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-nama", nama);
        editor.commit();
    }

    public static String getNama(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-nama", null) == null) return null;

        return sharedPreferences.getString("session-nama", null);
    }

    public static void saveSatWil(Context context, String satwil) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-satwil", satwil);
        editor.commit();
    }

    /**
     * Filters through Helper.isEmptyString, so "", whitespace, "null", "0" and "0.0" all read back
     * as null; saving "0" and then calling getSatwil gives null.
     */
    public static String getSatwil(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        String satwil = sharedPreferences.getString("session-satwil", null);
        if (Helper.isEmptyString(satwil)) return null;

        return satwil;
    }

    /**
     * The key is session-phone, not a name built from tlp, so any code reading the file directly
     * must use that key.
     */
    public static void saveTlp(Context context, String tlp) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-phone", tlp);
        editor.commit();
    }

    /**
     * Blank-like phone text reads back as null, through the same filter as getSatwil.
     */
    public static String getTlp(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        String tlp = sharedPreferences.getString("session-phone", null);
        if (Helper.isEmptyString(tlp)) return null;

        return tlp;
    }

    public static void saveJabatan(Context context, String jabatan) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-jabatan", jabatan);
        editor.commit();
    }

    /**
     * A jabatan of "null" or only spaces comes back as null.
     */
    public static String getJabatan(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        String jabatan = sharedPreferences.getString("session-jabatan", null);
        if (Helper.isEmptyString(jabatan)) return null;

        return jabatan;
    }

    /**
     * Stored as a string even when numeric; the getter applies the blank filter.
     */
    public static void saveJabatanLevel(Context context, String jabatanLevel) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-jabatan-level", jabatanLevel);
        editor.commit();
    }

    /**
     * A level saved as "0" reads back as null, so callers cannot tell a zero level from a missing
     * one.
     */
    public static String getJabatanLevel(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        String jabatanLevel = sharedPreferences.getString("session-jabatan-level", null);
        if (Helper.isEmptyString(jabatanLevel)) return null;

        return jabatanLevel;
    }

    public static void saveSatwilText(Context context, String satwilText) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-satwil-text", satwilText);
        editor.commit();
    }

    /**
     * Returns null for blank-like text; otherwise returns the stored text exactly as saved.
     */
    public static String getSatwilText(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        String satwilText = sharedPreferences.getString("session-satwil-text", null);
        if (Helper.isEmptyString(satwilText)) return null;

        return satwilText;
    }

    public static void saveSatwilTextKode(Context context, String satwilTextKode) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-satwil-text-kode", satwilTextKode);
        editor.commit();
    }

    /**
     * session-satwil-text-kode is kept independently of session-satwil and session-satwil-text, so
     * each must be saved separately.
     */
    public static String getSatwilTextKode(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        String satwilTextKode = sharedPreferences.getString("session-satwil-text-kode", null);
        if (Helper.isEmptyString(satwilTextKode)) return null;

        return satwilTextKode;
    }

    /**
     * Holds only the file name; getFoto adds the thumbnail base path on read.
     */
    public static void saveFoto(Context context, String foto) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-foto", foto);
        editor.commit();
    }

    /**
     * Prefixes the stored name with the fixed anggota thumbnail path, so "x.jpg" becomes that path
     * followed by "x.jpg". A blank-like name gives null rather than a bare base path.
     */
    public static String getFoto(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        String foto = sharedPreferences.getString("session-foto", null);
        if (Helper.isEmptyString(foto)) return null;

        return "https://app.example/file/thumbnail/anggota/" + foto;
    }

    /**
     * Applies the same blank filter as getFoto but returns the bare stored name.
     */
    public static String getFotoRaw(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        String foto = sharedPreferences.getString("session-foto", null);
        if (Helper.isEmptyString(foto)) return null;

        return foto;
    }

    /**
     * Absence keys hold raw strings and are left untouched by both logout and clearData.
     */
    public static void saveAbsence(Context context, String absence) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-absence", absence);
        editor.commit();
    }

    /**
     * Only null maps to null; an empty absence string is returned as-is.
     */
    public static String getAbsence(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-absence", null) == null) return null;

        return sharedPreferences.getString("session-absence", null);
    }

    /**
     * session-code is independent of session-satwil-text-kode; each has its own save and get.
     */
    public static void saveCode(Context context, String code) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-code", code);
        editor.commit();
    }

    /**
     * Returns the raw code, or null if it was never saved.
     */
    public static String getCode(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-code", null) == null) return null;

        return sharedPreferences.getString("session-code", null);
    }

    /**
     * Uses the key session-absence-posgatur, separate from session-absence, so each keeps its own
     * value.
     */
    public static void saveAbsencePosGatur(Context context, String absencePosGatur) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-absence-posgatur", absencePosGatur);
        editor.commit();
    }

    public static String getAbsencePosGatur(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-absence-posgatur", null) == null) return null;

        return sharedPreferences.getString("session-absence-posgatur", null);
    }

    /**
     * Patroli status and id live under two separate keys and are never written together. A caller
     * changing one must save the other itself if the two are to match.
     */
    public static void savePosPatroliStatus(Context context, String status) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-patroli-status", status);
        editor.commit();
    }

    /**
     * Returns null only when never saved; logout keeps the last status.
     */
    public static String getPosPatroliStatus(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-patroli-status", null) == null) return null;

        return sharedPreferences.getString("session-patroli-status", null);
    }

    public static void savePosPatroliId(Context context, String id) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-patroli-id", id);
        editor.commit();
    }

    /**
     * Returns the id string exactly as saved, without parsing it.
     */
    public static String getPosPatroliId(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-patroli-id", null) == null) return null;

        return sharedPreferences.getString("session-patroli-id", null);
    }

    /**
     * Pos gatur status and id mirror the patroli pair under their own session-posgatur keys.
     */
    public static void savePosGaturStatus(Context context, String status) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-posgatur-status", status);
        editor.commit();
    }

    public static String getPosGaturStatus(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-posgatur-status", null) == null) return null;

        return sharedPreferences.getString("session-posgatur-status", null);
    }

    public static void savePosGaturId(Context context, String id) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("session-posgatur-id", id);
        editor.commit();
    }

    /**
     * Returns null only if never saved; an empty id is returned unchanged.
     */
    public static String getPosGaturId(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        if (sharedPreferences.getString("session-posgatur-id", null) == null) return null;

        return sharedPreferences.getString("session-posgatur-id", null);
    }

    /** Keeps only a SHA-256 digest of the password, never the password itself. */
    public static void savePassword(Context context, String password) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            // SHA-256 and UTF-8 are guaranteed on Java platforms, so the catch only turns checked
            // exceptions into an unchecked one. A null password throws NullPointerException at
            // getBytes.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
            // BigInteger(1, digest) reads the 32 bytes as a positive number. %064x pads with
            // leading zeros, so a digest starting with a zero byte still yields exactly 64 hex
            // characters.
            editor.putString("session-password", String.format("%064x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // The commit runs only after the digest is put; if hashing throws, nothing is written.
        editor.commit();
    }

    /**
     * Returns the 64-character hex digest written by savePassword, so a typed password must be
     * hashed the same way before any comparison.
     */
    public static String getPassword(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        String password = sharedPreferences.getString("session-password", null);
        if (Helper.isEmptyString(password)) return null;

        return password;
    }

    /**
     * Login state is only whether session-password exists. Token and nrp are not consulted, so
     * after clearData this returns false even though the token remains.
     */
    public static boolean isLogin(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);

        return sharedPreferences.getString("session-password", null) != null;
    }

    /**
     * Removes only the password digest; token, nrp and every profile and status value stay stored.
     */
    public static void clearData(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("session-password");
        editor.commit();
    }

    /**
     * Removes token, nrp and password in one commit. Everything else, such as nama, foto and the
     * pos status keys, stays, so their getters keep returning the old values.
     */
    public static void logout(Context context) {
        android.content.SharedPreferences sharedPreferences =
                context.getSharedPreferences("session", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("session-token");
        editor.remove("session-nrp");
        editor.remove("session-password");
        editor.commit();
    }
}
