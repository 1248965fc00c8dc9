package com.solvodex.student.Tool;

/** The app's push service, the one the push SDK is started with. */
public class PushService extends com.igexin.sdk.PushService {
}
