// Stand-in for an AppLovin SDK internal: SDK message delivery.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void d(CommunicatorMessageImpl message) {
    }
}
