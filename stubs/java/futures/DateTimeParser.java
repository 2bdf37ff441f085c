// Stand-in for AndroidX CallbackToFutureAdapter.Resolver under the name its second caller uses.
package futures;

public interface DateTimeParser extends concurrent.Resolver {
}
