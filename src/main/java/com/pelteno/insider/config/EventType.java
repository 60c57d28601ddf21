/*
 * Constants naming SDK operations. RecommendationHelper.validate builds its log tag from
 * getRecommendation.name(), so a constant's exact spelling is what appears in that log text.
 */
package com.pelteno.insider.config;

public enum EventType {
    init,
    sessionStartRequest,
    sessionStartResponse,
    sessionStopRequest,
    geofenceEnabled,
    getDeepLinkData,
    tagEvent,
    itemAddedToCart,
    itemRemovedFromCart,
    cartCleared,
    setUserAttributes,
    tagProduct,
    setGDPRConsent,
    checkGDPRConsent,
    getRecommendation,
    trackPurchasedItems,
    refreshDeviceToken,
    handleNotification,
    addAsNewContentVariable,
    addContentOptimizerLog,
    putContentLogs,
    getStringWithName,
    getIntWithName,
    getBoolWithName,
    exception
}
