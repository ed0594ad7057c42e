/*
 * Stand-in for the game's native engine (not in this repository): the one native function the
 * Java side calls, HubBridge.hubCallbackWithJSON. It logs what it receives through
 * android.util.Log, tag "Engine", as "<callbackId> <callbackKind> <json>".
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_com_daldavel_peppermint_HubBridge_hubCallbackWithJSON(
		JNIEnv *env, jclass clazz, jstring json, jint callbackId, jint callbackKind) {
	const char *text = (*env)->GetStringUTFChars(env, json, NULL);
	size_t size = strlen(text) + 32;
	char *line = malloc(size);
	snprintf(line, size, "%d %d %s", (int) callbackId, (int) callbackKind, text);
	(*env)->ReleaseStringUTFChars(env, json, text);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "Engine");
	jstring message = (*env)->NewStringUTF(env, line);
	free(line);
	(*env)->CallStaticIntMethod(env, log, info, tag, message);
}
