// Stand-in for the analytics transport's batched log request; nothing is uploaded, so it carries no logs.
package model;

public final class BatchedLogRequest {
}
