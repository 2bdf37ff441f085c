// Stand-in for an AppLovin SDK internal: a message between SDK parts.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
}
