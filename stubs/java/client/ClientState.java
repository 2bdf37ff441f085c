// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): the client's sync engine, event recorder and name.
package client;

public class ClientState {
    public Object syncEngine;
    public Object recorder;
    public Object name;
}
