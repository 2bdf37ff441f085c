// Stand-in for gRPC's Status: a code, description and cause.
package rpc;

public final class Status {
    public static final Status OK = new Status(0, null, null);
    public static final Status CANCELLED = new Status(1, null, null);

    public final int code;
    public final String description;
    public final Throwable cause;

    private Status(int code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public boolean isOk() {
        return this.code == 0;
    }

    public Status withCause(Throwable cause) {
        return new Status(this.code, this.description, cause);
    }

    public Status withDescription(String description) {
        return new Status(this.code, description, this.cause);
    }

    @Override
    public String toString() {
        // Prints the numeric code and the cause's toString; gRPC prints the code name and the
        // cause's stack trace.
        return "Status{code=" + this.code + ", description=" + this.description + ", cause=" + this.cause + "}";
    }
}
