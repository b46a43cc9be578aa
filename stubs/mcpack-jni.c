/*
 * Stand-in for the native library mcpack-jni, which McpackUtil loads and which can't be had
 * here. Each native hands its call on to the Java class McpackJni in this folder, which does
 * the conversion with Google Gson and com.baidu.mcpack.
 */
#include <jni.h>

static jint call(JNIEnv *env, const char *method, const char *encoding,
                 jbyteArray in, jbyteArray out)
{
    jclass cls = (*env)->FindClass(env, "com/baidu/mcpacklegacy/stub/McpackJni");
    if (cls == NULL)
        return -1;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, method, "(Ljava/lang/String;[B[B)I");
    return (*env)->CallStaticIntMethod(env, cls, m, (*env)->NewStringUTF(env, encoding), in, out);
}

#define NATIVE(name, method, encoding) \
    JNIEXPORT jint JNICALL Java_com_baidu_mcpacklegacy_McpackUtil_##name( \
            JNIEnv *env, jclass clazz, jbyteArray in, jbyteArray out) \
    { \
        return call(env, method, encoding, in, out); \
    }

NATIVE(json2bytesGBK, "json2bytes", "GBK")
NATIVE(json2bytesUTF8, "json2bytes", "UTF-8")
NATIVE(bytes2jsonGBK, "bytes2json", "GBK")
NATIVE(bytes2jsonUTF8, "bytes2json", "UTF-8")
