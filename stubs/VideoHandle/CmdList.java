// Stand-in for EpMedia's CmdList (VideoHandle, an FFmpeg wrapper that is not served): the words of
// an FFmpeg command, joined by spaces.
package VideoHandle;

import java.util.ArrayList;

public class CmdList extends ArrayList<String> {
    public CmdList append(String s) {
        add(s);
        return this;
    }

    @Override
    public String toString() {
        return String.join(" ", this);
    }
}
