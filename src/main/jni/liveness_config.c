/*
 * Native side of the liveness configs: the Builders' setters and build(), MotionConfig's getters,
 * and each config's Parcel I/O. Loaded by AbsLoadLLVM as liblivenessconfig.
 */
#include <jni.h>

#define FN(cls, name) JNICALL Java_com_sensetime_ssidmobile_sdk_liveness_model_config_##cls##_##name
#define PKG "com/sensetime/ssidmobile/sdk/liveness/model/config/"
/* Calls the config's constructor that takes its Builder. */
#define BUILD(env, builder, name) build(env, builder, PKG name, "(L" PKG name "$Builder;)V")
/* A Builder setter: sets the field of its name and returns the same Builder. */
#define SETTER(cls, name, type, set, field) \
    JNIEXPORT jobject FN(cls##_00024Builder, name)(JNIEnv *env, jobject self, type value) { \
        return set(env, self, field, value); \
    }
/* build(), describeContents(), writeToParcel() and readFromParcel() of a config. */
#define CONFIG(cls, fields) \
    JNIEXPORT jobject FN(cls##_00024Builder, build)(JNIEnv *env, jobject self) { \
        return BUILD(env, self, #cls); \
    } \
    JNIEXPORT jint FN(cls, describeContents)(JNIEnv *env, jobject self) { \
        return 0; \
    } \
    JNIEXPORT void FN(cls, writeToParcel)(JNIEnv *env, jobject self, jobject dest, jint flags) { \
        io(env, self, dest, fields, 1); \
    } \
    JNIEXPORT void FN(cls, readFromParcel)(JNIEnv *env, jobject self, jobject source) { \
        io(env, self, source, fields, 0); \
    }

/* One field that a config writes to and reads from a Parcel, in order. */
typedef struct {
    const char *sig;
    const char *name;
} Field;

static const Field MOTION[] = {{"J", "readyTimeoutMillis"}, {"J", "motionTimeoutMillis"},
                               {"[I", "motions"}, {NULL, NULL}};
/* The eight flags go as one byte each, in the order that QualityConfig(Parcel) reads. */
static const Field QUALITY[] = {{"Z", "allowHeadTilted"}, {"Z", "allowEyeOcclusion"}, {"Z", "allowEyeClose"},
                                {"Z", "allowMouthOcclusion"}, {"Z", "allowBrowOcclusion"},
                                {"Z", "allowMultiTarget"}, {"Z", "allowMouthOpen"}, {"Z", "allowFaceMask"},
                                {"F", "overDarkThreshold"}, {"F", "overGlareThreshold"}, {"F", "blurThreshold"},
                                {"F", "angleRange"}, {"F", "forward"}, {"F", "backward"}, {NULL, NULL}};
static const Field SILENT[] = {{"J", "timeoutMillis"}, {"J", "minDetectMillis"}, {NULL, NULL}};
static const Field ONLINE[] = {{"J", "timeOutMillis"}, {NULL, NULL}};

static jfieldID fid(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, sig);
}

static jobject setJ(JNIEnv *env, jobject self, const char *name, jlong value) {
    (*env)->SetLongField(env, self, fid(env, self, name, "J"), value);
    return self;
}

static jobject setZ(JNIEnv *env, jobject self, const char *name, jboolean value) {
    (*env)->SetBooleanField(env, self, fid(env, self, name, "Z"), value);
    return self;
}

static jobject setF(JNIEnv *env, jobject self, const char *name, jfloat value) {
    (*env)->SetFloatField(env, self, fid(env, self, name, "F"), value);
    return self;
}

static jobject build(JNIEnv *env, jobject builder, const char *cls, const char *sig) {
    jclass config = (*env)->FindClass(env, cls);
    if (NULL == config) {
        return NULL;
    }
    return (*env)->NewObject(env, config, (*env)->GetMethodID(env, config, "<init>", sig), builder);
}

static jmethodID parcelMethod(JNIEnv *env, jobject parcel, const char *name, const char *sig) {
    return (*env)->GetMethodID(env, (*env)->GetObjectClass(env, parcel), name, sig);
}

/* Writes the fields to the parcel, or reads them from it into self, in the order given. */
static void io(JNIEnv *env, jobject self, jobject parcel, const Field *f, int write) {
    for (; NULL != f->sig && !(*env)->ExceptionCheck(env); f++) {
        jfieldID id = fid(env, self, f->name, f->sig);
        switch (f->sig[0]) {
        case 'J':
            if (write) {
                (*env)->CallVoidMethod(env, parcel, parcelMethod(env, parcel, "writeLong", "(J)V"),
                                       (*env)->GetLongField(env, self, id));
            } else {
                (*env)->SetLongField(env, self, id,
                                     (*env)->CallLongMethod(env, parcel, parcelMethod(env, parcel, "readLong", "()J")));
            }
            break;
        case 'Z':
            if (write) {
                (*env)->CallVoidMethod(env, parcel, parcelMethod(env, parcel, "writeByte", "(B)V"),
                                       (*env)->GetBooleanField(env, self, id) ? 1 : 0);
            } else {
                (*env)->SetBooleanField(env, self, id,
                                        0 != (*env)->CallByteMethod(env, parcel, parcelMethod(env, parcel, "readByte", "()B")));
            }
            break;
        case 'F':
            if (write) {
                (*env)->CallVoidMethod(env, parcel, parcelMethod(env, parcel, "writeFloat", "(F)V"),
                                       (*env)->GetFloatField(env, self, id));
            } else {
                (*env)->SetFloatField(env, self, id,
                                      (*env)->CallFloatMethod(env, parcel, parcelMethod(env, parcel, "readFloat", "()F")));
            }
            break;
        case '[':
            if (write) {
                (*env)->CallVoidMethod(env, parcel, parcelMethod(env, parcel, "writeIntArray", "([I)V"),
                                       (*env)->GetObjectField(env, self, id));
            } else {
                (*env)->SetObjectField(env, self, id,
                                       (*env)->CallObjectMethod(env, parcel, parcelMethod(env, parcel, "createIntArray", "()[I")));
            }
            break;
        }
    }
}

SETTER(MotionConfig, setMotionTimeoutMillis, jlong, setJ, "motionTimeoutMillis")
SETTER(MotionConfig, setReadyTimeoutMillis, jlong, setJ, "readyTimeoutMillis")
CONFIG(MotionConfig, MOTION)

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

SETTER(QualityConfig, setAllowHeadTilted, jboolean, setZ, "allowHeadTilted")
SETTER(QualityConfig, setAllowEyeOcclusion, jboolean, setZ, "allowEyeOcclusion")
SETTER(QualityConfig, setAllowEyeClose, jboolean, setZ, "allowEyeClose")
SETTER(QualityConfig, setAllowMouthOcclusion, jboolean, setZ, "allowMouthOcclusion")
SETTER(QualityConfig, setAllowBrowOcclusion, jboolean, setZ, "allowBrowOcclusion")
SETTER(QualityConfig, setAllowMouthOpen, jboolean, setZ, "allowMouthOpen")
SETTER(QualityConfig, setAllowFaceMask, jboolean, setZ, "allowFaceMask")
SETTER(QualityConfig, setAllowMultiTarget, jboolean, setZ, "allowMultiTarget")
SETTER(QualityConfig, setOverDarkThreshold, jfloat, setF, "overDarkThreshold")
SETTER(QualityConfig, setOverGlareThreshold, jfloat, setF, "overGlareThreshold")
SETTER(QualityConfig, setBlurThreshold, jfloat, setF, "blurThreshold")
CONFIG(QualityConfig, QUALITY)

SETTER(SilentConfig, setTimeoutMillis, jlong, setJ, "timeoutMillis")
SETTER(SilentConfig, setMinDurationMillis, jlong, setJ, "minDurationMillis")
CONFIG(SilentConfig, SILENT)

SETTER(OnlineConfig, setTimeOutMillis, jlong, setJ, "timeOutMillis")
CONFIG(OnlineConfig, ONLINE)
