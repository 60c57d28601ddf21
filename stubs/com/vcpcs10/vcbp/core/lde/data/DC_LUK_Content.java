/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the content of a limited-use key (key, counters, index, lifetime, card hash).
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.lde.data;

import unnamed.Buffer2;

public class DC_LUK_Content {
    private Buffer2 lukInfo;
    private Buffer2 lukCl;
    private Buffer2 atcStart;
    private Buffer2 atcFinish;
    private Buffer2 accountParameterIndex;
    private Buffer2 timeToLive;
    private Buffer2 hash;

    public Buffer2 getLUKInfo() { return lukInfo; }
    public void setLUKInfo(Buffer2 value) { lukInfo = value; }
    public Buffer2 getLUK_CL() { return lukCl; }
    public void setLUK_CL(Buffer2 value) { lukCl = value; }
    public Buffer2 getATC_Start() { return atcStart; }
    public void setATC_Start(Buffer2 value) { atcStart = value; }
    public Buffer2 getATC_Finish() { return atcFinish; }
    public void setATC_Finish(Buffer2 value) { atcFinish = value; }
    public Buffer2 getAccount_Parameter_Index() { return accountParameterIndex; }
    public void setAccount_Parameter_Index(Buffer2 value) { accountParameterIndex = value; }
    public Buffer2 getTime_To_Live() { return timeToLive; }
    public void setTime_To_Live(Buffer2 value) { timeToLive = value; }
    public Buffer2 getHash() { return hash; }
    public void setHash(Buffer2 value) { hash = value; }
}
