/* Stand-in for the app's native TS muxer (libmuxer, loaded by TsMuxerJni): detects the tracks of an
 * MPEG transport stream from its PAT/PMT, and joins each track's inputs named in the .meta file
 * into one transport stream, interleaved by PTS, reporting progress and honouring the cancel signal. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>

#define PACKET 188
#define MAX_TRACKS 8
#define PMT_PID 0x1000

typedef struct { int pid; int type; } Stream;

/* The payload of a packet, or NULL when it has none. */
static const unsigned char *payload(const unsigned char *p) {
    int afc = (p[3] >> 4) & 3;
    int off = 4;
    if (afc & 2) off += 1 + p[4];
    if (!(afc & 1) || off >= PACKET) return NULL;
    return p + off;
}

static int pid_of(const unsigned char *p) {
    return ((p[1] & 0x1f) << 8) | p[2];
}

/* The elementary streams of the first program of the file (at most max); -1 when it cannot be read. */
static int read_streams(const char *path, Stream *out, int max) {
    FILE *f = fopen(path, "rb");
    if (!f) return -1;
    unsigned char p[PACKET];
    int pmt = -1, n = 0;
    while (fread(p, 1, PACKET, f) == PACKET) {
        const unsigned char *s = payload(p);
        if (p[0] != 0x47 || !(p[1] & 0x40) || !s) continue;
        int pid = pid_of(p);
        if (pid != 0 && pid != pmt) continue;
        s += 1 + s[0];
        if (s + 12 > p + PACKET) continue;
        const unsigned char *end = s + 3 + (((s[1] & 0x0f) << 8) | s[2]) - 4;
        if (end > p + PACKET) end = p + PACKET;
        if (pid == 0) {
            for (const unsigned char *e = s + 8; e + 4 <= end; e += 4) {
                if ((e[0] << 8 | e[1]) != 0) { pmt = ((e[2] & 0x1f) << 8) | e[3]; break; }
            }
        } else {
            const unsigned char *e = s + 12 + (((s[10] & 0x0f) << 8) | s[11]);
            for (; e + 5 <= end && n < max; e += 5 + (((e[3] & 0x0f) << 8) | e[4])) {
                out[n].type = e[0];
                out[n].pid = ((e[1] & 0x1f) << 8) | e[2];
                n++;
            }
            break;
        }
    }
    fclose(f);
    return n;
}

/* The native codec id of a stream type (TsMuxerJni's video, audio ids), 0 when unknown. */
static int codec_of(int type, const char **name) {
    switch (type) {
        case 0x1b: *name = "V_MPEG4/ISO/AVC"; return 1;
        case 0x24: *name = "V_MPEGH/ISO/HEVC"; return 6;
        case 0x01: case 0x02: *name = "V_MPEG-2"; return 7;
        case 0x0f: case 0x11: *name = "A_AAC"; return 2;
        case 0x03: case 0x04: *name = "A_MP3"; return 3;
        case 0x81: case 0x87: *name = "A_AC3"; return 4;
        default: return 0;
    }
}

static void throw_io(JNIEnv *env, const char *message, const char *detail) {
    char text[1024];
    snprintf(text, sizeof text, "%s%s", message, detail ? detail : "");
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), text);
}

JNIEXPORT void JNICALL Java_valnonix_apps_libmuxer_internal_TsMuxerJni_nativeInitLib(JNIEnv *env, jclass cls, jstring tag) {
}

JNIEXPORT jobjectArray JNICALL Java_valnonix_apps_libmuxer_internal_TsMuxerJni_nativeDetectTracks(JNIEnv *env, jclass cls, jclass trackClass, jstring path) {
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    Stream streams[MAX_TRACKS];
    int n = read_streams(file, streams, MAX_TRACKS);
    (*env)->ReleaseStringUTFChars(env, path, file);
    if (n < 0) return NULL;
    jmethodID init = (*env)->GetMethodID(env, trackClass, "<init>", "(ILjava/lang/String;IJ)V");
    int known = 0;
    const char *name;
    for (int i = 0; i < n; i++) if (codec_of(streams[i].type, &name)) known++;
    jobjectArray tracks = (*env)->NewObjectArray(env, known, trackClass, NULL);
    for (int i = 0, j = 0; i < n; i++) {
        int id = codec_of(streams[i].type, &name);
        if (!id) continue;
        jobject track = (*env)->NewObject(env, trackClass, init, id, (*env)->NewStringUTF(env, name), streams[i].pid, (jlong) 0);
        (*env)->SetObjectArrayElement(env, tracks, j++, track);
    }
    return tracks;
}

/* One track of the output: its inputs read in turn, the next packet of its pid and that packet's PTS. */
typedef struct {
    char **paths;
    int count, next, pid, type, outPid, cc;
    FILE *file;
    unsigned char packet[PACKET];
    int pending;
    int64_t pts;
} Track;

static uint32_t crc32(const unsigned char *data, int length) {
    uint32_t crc = 0xffffffff;
    for (int i = 0; i < length; i++) {
        crc ^= (uint32_t) data[i] << 24;
        for (int b = 0; b < 8; b++) crc = crc & 0x80000000 ? (crc << 1) ^ 0x04c11db7 : crc << 1;
    }
    return crc;
}

/* Writes a one-packet PSI section (table id, id field, body) on the pid. */
static void write_section(FILE *out, int pid, int table, int id, const unsigned char *body, int length) {
    unsigned char p[PACKET];
    memset(p, 0xff, PACKET);
    p[0] = 0x47; p[1] = 0x40 | (pid >> 8); p[2] = pid & 0xff; p[3] = 0x10; p[4] = 0;
    unsigned char *s = p + 5;
    int sectionLength = 5 + length + 4;
    s[0] = table; s[1] = 0xb0 | (sectionLength >> 8); s[2] = sectionLength & 0xff;
    s[3] = id >> 8; s[4] = id & 0xff; s[5] = 0xc1; s[6] = 0; s[7] = 0;
    memcpy(s + 8, body, length);
    uint32_t crc = crc32(s, 8 + length);
    s[8 + length] = crc >> 24; s[9 + length] = crc >> 16; s[10 + length] = crc >> 8; s[11 + length] = crc;
    fwrite(p, 1, PACKET, out);
}

/* Reads the track's next packet of its pid across its inputs; 0 at the end, -1 when an input cannot be opened. */
static int advance(Track *t, long *read) {
    t->pending = 0;
    for (;;) {
        if (!t->file) {
            if (t->next >= t->count) return 0;
            t->file = fopen(t->paths[t->next++], "rb");
            if (!t->file) return -1;
        }
        if (fread(t->packet, 1, PACKET, t->file) != PACKET) {
            fclose(t->file);
            t->file = NULL;
            continue;
        }
        *read += PACKET;
        if (t->packet[0] != 0x47 || pid_of(t->packet) != t->pid) continue;
        const unsigned char *s = payload(t->packet);
        if ((t->packet[1] & 0x40) && s && s + 14 <= t->packet + PACKET && s[0] == 0 && s[1] == 0 && s[2] == 1 && (s[7] & 0x80)) {
            t->pts = ((int64_t) (s[9] & 0x0e) << 29) | (s[10] << 22) | ((s[11] & 0xfe) << 14) | (s[12] << 7) | (s[13] >> 1);
        }
        t->pending = 1;
        return 1;
    }
}

/* Parses the .meta lines after MUXOPT: CODEC, "path"+"path", options, track=PID. */
static int read_meta(const char *path, Track *tracks) {
    FILE *f = fopen(path, "rb");
    if (!f) return -1;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *text = malloc(size + 1);
    size = (long) fread(text, 1, size, f);
    text[size] = 0;
    fclose(f);
    int n = 0;
    char *line = strchr(text, '\n');
    while (line && n < MAX_TRACKS) {
        line++;
        char *end = strchr(line, '\n');
        if (end) *end = 0;
        char *quote = strchr(line, '"');
        if (quote) {
            Track *t = &tracks[n++];
            for (char *c = quote; *c; c++) if (*c == '+') t->count++;
            t->paths = calloc(t->count + 1, sizeof(char *));
            t->count = 0;
            char *close = quote;
            while (quote && *quote == '"') {
                close = strchr(quote + 1, '"');
                if (!close) { close = quote; break; }
                t->paths[t->count++] = strndup(quote + 1, close - quote - 1);
                quote = close[1] == '+' ? close + 2 : NULL;
            }
            char *pid = strstr(close, "track=");
            t->pid = pid ? atoi(pid + 6) : -1;
        }
        line = end;
    }
    free(text);
    return n;
}

JNIEXPORT void JNICALL Java_valnonix_apps_libmuxer_internal_TsMuxerJni_nativeCombine(JNIEnv *env, jclass cls, jstring metaPath, jstring outputPath,
        jboolean flag, jobject listener, jobject cancelSignal, jint mode, jlong value) {
    Track *tracks = calloc(MAX_TRACKS, sizeof(Track));
    const char *meta = (*env)->GetStringUTFChars(env, metaPath, NULL);
    int n = read_meta(meta, tracks);
    (*env)->ReleaseStringUTFChars(env, metaPath, meta);
    if (n <= 0) {
        throw_io(env, "No track in the mux options", NULL);
        free(tracks);
        return;
    }
    long total = 0, read = 0, written = 0;
    for (int i = 0; i < n; i++) {
        Track *t = &tracks[i];
        Stream streams[MAX_TRACKS];
        int count = read_streams(t->paths[0], streams, MAX_TRACKS);
        t->type = 0x06;
        for (int s = 0; s < count; s++) if (streams[s].pid == t->pid) t->type = streams[s].type;
        t->outPid = 0x100 + i;
        t->pts = -1;
        for (int k = 0; k < t->count; k++) {
            FILE *f = fopen(t->paths[k], "rb");
            if (f) { fseek(f, 0, SEEK_END); total += ftell(f); fclose(f); }
        }
    }
    const char *outName = (*env)->GetStringUTFChars(env, outputPath, NULL);
    FILE *out = fopen(outName, "wb");
    if (!out) throw_io(env, "Cannot write ", outName);
    (*env)->ReleaseStringUTFChars(env, outputPath, outName);
    jmethodID progress = listener ? (*env)->GetMethodID(env, (*env)->GetObjectClass(env, listener), "onProgressUpdate", "(II)V") : NULL;
    jclass signalClass = cancelSignal ? (*env)->GetObjectClass(env, cancelSignal) : NULL;
    jmethodID cancelled = signalClass ? (*env)->GetMethodID(env, signalClass, "isCancelled", "()Z") : NULL;
    jmethodID throwIfCancelled = signalClass ? (*env)->GetMethodID(env, signalClass, "throwIfCancelled", "()V") : NULL;
    if (out) {
        unsigned char pat[4] = {0, 1, 0xe0 | (PMT_PID >> 8), PMT_PID & 0xff};
        write_section(out, 0, 0x00, 1, pat, 4);
        unsigned char pmt[4 + 5 * MAX_TRACKS];
        pmt[0] = 0xe0 | (tracks[0].outPid >> 8); pmt[1] = tracks[0].outPid & 0xff; pmt[2] = 0xf0; pmt[3] = 0;
        for (int i = 0; i < n; i++) {
            unsigned char *e = pmt + 4 + 5 * i;
            e[0] = tracks[i].type; e[1] = 0xe0 | (tracks[i].outPid >> 8); e[2] = tracks[i].outPid & 0xff; e[3] = 0xf0; e[4] = 0;
        }
        write_section(out, PMT_PID, 0x02, 1, pmt, 4 + 5 * n);
        written = 2 * PACKET;
        for (int i = 0; i < n; i++) {
            if (advance(&tracks[i], &read) < 0) { throw_io(env, "Cannot read ", tracks[i].paths[tracks[i].next - 1]); break; }
        }
    }
    int lastPercent = -1;
    while (out && !(*env)->ExceptionCheck(env)) {
        Track *t = NULL;
        for (int i = 0; i < n; i++) {
            if (tracks[i].pending && (!t || tracks[i].pts < t->pts)) t = &tracks[i];
        }
        if (!t) break;
        t->packet[1] = (t->packet[1] & 0xe0) | (t->outPid >> 8);
        t->packet[2] = t->outPid & 0xff;
        if (t->packet[3] & 0x10) t->cc = (t->cc + 1) & 0x0f;
        t->packet[3] = (t->packet[3] & 0xf0) | t->cc;
        fwrite(t->packet, 1, PACKET, out);
        written += PACKET;
        if (advance(t, &read) < 0) { throw_io(env, "Cannot read ", t->paths[t->next - 1]); break; }
        int percent = total > 0 ? (int) (read * 100 / total) : 100;
        if (percent != lastPercent) {
            lastPercent = percent;
            if (progress) (*env)->CallVoidMethod(env, listener, progress, percent, (jint) written);
            if (cancelled && !(*env)->ExceptionCheck(env) && (*env)->CallBooleanMethod(env, cancelSignal, cancelled)) {
                (*env)->CallVoidMethod(env, cancelSignal, throwIfCancelled);
            }
        }
    }
    if (out) fclose(out);
    for (int i = 0; i < n; i++) {
        if (tracks[i].file) fclose(tracks[i].file);
        for (int k = 0; k < tracks[i].count; k++) free(tracks[i].paths[k]);
        free(tracks[i].paths);
    }
    free(tracks);
}
