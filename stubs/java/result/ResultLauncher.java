// Stand-in for AndroidX ActivityResultLauncher: launching hands the input to its contract through the registry.
package result;

import callbacks.ResultRegistry;
import contract.StartActivityContract;

public final class ResultLauncher {
    public final ResultRegistry registry;
    public final String key;
    public final int requestCode;
    public final StartActivityContract contract;
    public final g.b_2 callback;

    public ResultLauncher(ResultRegistry registry, String key, int requestCode, StartActivityContract contract, g.b_2 callback) {
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        registry.launch(this, input);
    }

    public void g0(Object input) {
        launch(input);
    }
}
