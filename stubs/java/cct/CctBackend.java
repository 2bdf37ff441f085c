// Stand-in for the datatransport CCT backend's settings: read timeout and data encoder.
package cct;

import encoding.CallContext;

public class CctBackend {
    public int readTimeout = 40000;
    public CallContext dataEncoder;
}
