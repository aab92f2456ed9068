// Stand-in for a vivo push operation (alias, tag, on/off) with its daily limit.
package vpush.command;

public class OperateCommand {
    public final int operateType;
    public final int maxCount;

    public OperateCommand(int operateType, int maxCount) {
        this.operateType = operateType;
        this.maxCount = maxCount;
    }
}
