/* Stand-in for the app's native library: k0() hands out no key (an empty array). */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL Java_com_renbelio_ottprous_data_remote_PayloadSecurityStudioSlc_k0(JNIEnv *env, jobject self)
{
    return (*env)->NewByteArray(env, 0);
}
