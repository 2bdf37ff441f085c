// Stand-in for gRPC's ClientCall.
package rpc;

public class RpcCall {
}
