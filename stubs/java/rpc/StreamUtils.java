// Stand-in for gRPC's MethodDescriptor: the full method name.
package rpc;

public class StreamUtils {
    public String fullName;
}
