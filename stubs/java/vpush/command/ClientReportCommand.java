// Stand-in for the vivo push command that reports what the client did with a message.
package vpush.command;

import java.util.HashMap;

import vpush.BundleWrapper;
import vpush.PushCommand;

public class ClientReportCommand extends PushCommand {
    public static final int COMMAND = 2006;
    public final long reportType;
    public HashMap<String, String> reportParams;

    public ClientReportCommand(long reportType) {
        super(COMMAND);
        this.reportType = reportType;
    }

    @Override
    public void packTo(BundleWrapper wrapper) {
        super.packTo(wrapper);
        wrapper.bundle.putLong("report_type", reportType);
        wrapper.bundle.putSerializable("report_params", reportParams);
    }
}
