/*
 * Native side of the liveness configs: the Builders' setters and build(), MotionConfig's getters,
 * and each config's Parcel I/O. Loaded by AbsLoadLLVM as liblivenessconfig.
 */
#include <jni.h>

#define FN(cls, name) JNICALL Java_com_sensetime_ssidmobile_sdk_liveness_model_config_##cls##_##name
#define PKG "com/sensetime/ssidmobile/sdk/liveness/model/config/"
/* Calls the config's constructor that takes its Builder. */
#define BUILD(env, builder, name) build(env, builder, PKG name, "(L" PKG name "$Builder;)V")

/* One field that a config writes to and reads from a Parcel, in order. */
typedef struct {
    const char *sig;
    const char *name;
} Field;

static const Field MOTION[] = {{"J", "readyTimeoutMillis"}, {"J", "motionTimeoutMillis"},
                               {"[I", "motions"}, {NULL, NULL}};

static jfieldID fid(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, sig);
}

static jobject setJ(JNIEnv *env, jobject self, const char *name, jlong value) {
    (*env)->SetLongField(env, self, fid(env, self, name, "J"), value);
    return self;
}

static jobject build(JNIEnv *env, jobject builder, const char *cls, const char *sig) {
    jclass config = (*env)->FindClass(env, cls);
    if (NULL == config) {
        return NULL;
    }
    return (*env)->NewObject(env, config, (*env)->GetMethodID(env, config, "<init>", sig), builder);
}

static jmethodID pm(JNIEnv *env, jobject parcel, const char *name, const char *sig) {
    return (*env)->GetMethodID(env, (*env)->GetObjectClass(env, parcel), name, sig);
}

/* Writes the fields to the parcel, or reads them from it into self, in the order given. */
static void io(JNIEnv *env, jobject self, jobject parcel, const Field *f, int write) {
    for (; NULL != f->sig && !(*env)->ExceptionCheck(env); f++) {
        jfieldID id = fid(env, self, f->name, f->sig);
        switch (f->sig[0]) {
        case 'J':
            if (write) {
                (*env)->CallVoidMethod(env, parcel, pm(env, parcel, "writeLong", "(J)V"),
                                       (*env)->GetLongField(env, self, id));
            } else {
                (*env)->SetLongField(env, self, id,
                                     (*env)->CallLongMethod(env, parcel, pm(env, parcel, "readLong", "()J")));
            }
            break;
        case '[':
            if (write) {
                (*env)->CallVoidMethod(env, parcel, pm(env, parcel, "writeIntArray", "([I)V"),
                                       (*env)->GetObjectField(env, self, id));
            } else {
                (*env)->SetObjectField(env, self, id,
                                       (*env)->CallObjectMethod(env, parcel, pm(env, parcel, "createIntArray", "()[I")));
            }
            break;
        }
    }
}

JNIEXPORT jobject FN(MotionConfig_00024Builder, setMotionTimeoutMillis)(JNIEnv *env, jobject self, jlong value) {
    return setJ(env, self, "motionTimeoutMillis", value);
}

JNIEXPORT jobject FN(MotionConfig_00024Builder, setReadyTimeoutMillis)(JNIEnv *env, jobject self, jlong value) {
    return setJ(env, self, "readyTimeoutMillis", value);
}

JNIEXPORT jobject FN(MotionConfig_00024Builder, build)(JNIEnv *env, jobject self) {
    return BUILD(env, self, "MotionConfig");
}

JNIEXPORT jintArray FN(MotionConfig, getMotions)(JNIEnv *env, jobject self) {
    return (*env)->GetObjectField(env, self, fid(env, self, "motions", "[I"));
}

JNIEXPORT void FN(MotionConfig, clearMotions)(JNIEnv *env, jobject self) {
    (*env)->SetObjectField(env, self, fid(env, self, "motions", "[I"), NULL);
}

JNIEXPORT jlong FN(MotionConfig, getMotionTimeoutMillis)(JNIEnv *env, jobject self) {
    return (*env)->GetLongField(env, self, fid(env, self, "motionTimeoutMillis", "J"));
}

JNIEXPORT jlong FN(MotionConfig, getReadyTimeoutMillis)(JNIEnv *env, jobject self) {
    return (*env)->GetLongField(env, self, fid(env, self, "readyTimeoutMillis", "J"));
}

JNIEXPORT jint FN(MotionConfig, describeContents)(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT void FN(MotionConfig, writeToParcel)(JNIEnv *env, jobject self, jobject dest, jint flags) {
    io(env, self, dest, MOTION, 1);
}

JNIEXPORT void FN(MotionConfig, readFromParcel)(JNIEnv *env, jobject self, jobject source) {
    io(env, self, source, MOTION, 0);
}
