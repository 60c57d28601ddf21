/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the content of a limited-use key (key, counters, index, lifetime, card hash).
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.lde.data;

import unnamed.McbpBuffer;

public class DC_LUK_Content {
    private McbpBuffer lukInfo;
    private McbpBuffer lukCl;
    private McbpBuffer atcStart;
    private McbpBuffer atcFinish;
    private McbpBuffer accountParameterIndex;
    private McbpBuffer timeToLive;
    private McbpBuffer hash;

    public McbpBuffer getLUKInfo() { return lukInfo; }
    public void setLUKInfo(McbpBuffer value) { lukInfo = value; }
    public McbpBuffer getLUK_CL() { return lukCl; }
    public void setLUK_CL(McbpBuffer value) { lukCl = value; }
    public McbpBuffer getATC_Start() { return atcStart; }
    public void setATC_Start(McbpBuffer value) { atcStart = value; }
    public McbpBuffer getATC_Finish() { return atcFinish; }
    public void setATC_Finish(McbpBuffer value) { atcFinish = value; }
    public McbpBuffer getAccount_Parameter_Index() { return accountParameterIndex; }
    public void setAccount_Parameter_Index(McbpBuffer value) { accountParameterIndex = value; }
    public McbpBuffer getTime_To_Live() { return timeToLive; }
    public void setTime_To_Live(McbpBuffer value) { timeToLive = value; }
    public McbpBuffer getHash() { return hash; }
    public void setHash(McbpBuffer value) { hash = value; }
}
