package unnamed;

import com.sacbpp.api.SAMPAApplication;

public final class RemoteMessageHandler {

    private static volatile boolean mcbpPending = false;
    private static volatile boolean vcbpPending = false;
    private static volatile boolean scbpPending = false;
    private static final Object mcbpLock = new Object();
    private static final Object vcbpLock = new Object();

    public static boolean processMessage(String protocol, final String data) {
        if (protocol == null) {
            return false;
        }
        if (data == null) {
            return false;
        }
        try {
            if (protocol.equals("MCBP1.0")) {
                synchronized (mcbpLock) {
                    awaitSession("MCBP1.0");
                    mcbpPending = true;
                }
                return startMcbpSession(data, true);
            } else if (protocol.equals("VCBP1.0")) {
                synchronized (vcbpLock) {
                    awaitSession("VCBP1.0");
                    vcbpPending = true;
                }
                return startVcbpSession(data, true);
            } else if (protocol.equals("SCBP1.0")) {
                synchronized (mcbpLock) {
                    synchronized (vcbpLock) {
                        awaitSession("SCBP1.0");
                        scbpPending = true;
                        awaitSession("MCBP1.0");
                        mcbpPending = true;
                        awaitSession("VCBP1.0");
                        vcbpPending = true;
                    }
                }
                boolean mcbpStarted = startMcbpSession(data, true);
                boolean vcbpStarted = true;
                boolean vcbpOpened = false;
                try {
                    if (mcbpStarted) {
                        SAMPAApplication.u();
                        if (SAMPAApplication.t().getPaymentState() == ServiceInitState.INITIALIZED) {
                            vcbpOpened = true;
                            vcbpStarted = startVcbpSession(data, true);
                        }
                    }
                } finally {
                    if (!vcbpOpened) {
                        vcbpPending = false;
                    }
                    scbpPending = false;
                }
                return mcbpStarted && vcbpStarted;
            }
        } catch (Exception e) {
            new StringBuilder("processMessage processRemoteData Exception ").append(e.toString());
        }
        return false;
    }

    private static boolean startMcbpSession(final String data, final boolean ownsPending) {
        if (data == null) {
            if (ownsPending) {
                mcbpPending = false;
            }
            return false;
        }
        try {
            SAMPAApplication.u();
            CardManager mcbpSessionManager = SAMPAApplication.w();
            ByteBufImpl dataBuf = new ByteBufImpl(data);
            SessionCallback listener = new SessionCallback() {
                @Override
                public final void onSuccess() {
                    if (ownsPending) {
                        onMcbpSessionClosed();
                    }
                }
                @Override
                public final void onError() {
                    if (ownsPending) {
                        onMcbpSessionClosed();
                    }
                }
                @Override
                public final void onClosed() {
                    if (ownsPending) {
                        onMcbpSessionClosed();
                    }
                }
            };
            mcbpSessionManager.cmsService.openRemoteSession(dataBuf, listener);
            return true;
        } catch (Exception e2) {
            new StringBuilder("processMCBPRemoteData openRemoteSession Exception ").append(e2.toString());
            if (ownsPending) {
                mcbpPending = false;
            }
            return false;
        }
    }

    private static boolean startVcbpSession(final String data, final boolean ownsPending) {
        if (data == null) {
            if (ownsPending) {
                vcbpPending = false;
            }
            return false;
        }
        try {
            SAMPAApplication.u();
            VcbpCardSet vcbpServices = SAMPAApplication.x();
            ByteBufImpl dataBuf = new ByteBufImpl(data);
            SessionCallback listener = new SessionCallback() {
                @Override
                public final void onSuccess() {
                    if (ownsPending) {
                        onVcbpSessionClosed();
                    }
                }
                @Override
                public final void onError() {
                    if (ownsPending) {
                        onVcbpSessionClosed();
                    }
                }
                @Override
                public final void onClosed() {
                    if (ownsPending) {
                        onVcbpSessionClosed();
                    }
                }
            };
            vcbpServices.service.openRemoteSession(dataBuf, listener);
            return true;
        } catch (Exception e2) {
            new StringBuilder("processVCBPRemoteData openRemoteSession Exception ").append(e2.toString());
            if (ownsPending) {
                vcbpPending = false;
            }
            return false;
        }
    }

    private static void awaitSession(String protocol) {
        int sleepCount = 0;
        if (protocol.equals("MCBP1.0")) {
            while (sleepCount < 4 * 60
                    && mcbpPending) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                ++sleepCount;
            }
        }
        if (protocol.equals("VCBP1.0")) {
            while (sleepCount < 4 * 60
                    && vcbpPending) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                ++sleepCount;
            }
        }
        if (protocol.equals("SCBP1.0")) {
            while (sleepCount < 4 * 60
                    && scbpPending) {
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                }
                ++sleepCount;
            }
        }
    }

    public static void onMcbpSessionClosed() {
        mcbpPending = false;
    }

    public static void onVcbpSessionClosed() {
        vcbpPending = false;
    }
}
