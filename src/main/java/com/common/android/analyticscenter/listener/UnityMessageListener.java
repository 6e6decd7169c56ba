package com.common.android.analyticscenter.listener;

/** Implemented by the Unity game, which hands it in with AdsManager.setUnityMsgLister. */
public interface UnityMessageListener {
    /**
     * message is a JSON object string, e.g. {"ad_type":"1"}.
     */
    void sendMessage(String gameObjName, String methodName, String message);
}
