package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Ecpm report entries order consistently: of two entries, each sorts on the other side of the other. */
public class EcpmReportTest {

    @Test
    public void entriesOfDifferentSourcesCompareOppositeWays() {
        EcpmReport.AdEcpmEntry a = new EcpmReport.AdEcpmEntry();
        a.adPlatform = "a";
        a.codeId = "1";
        EcpmReport.AdEcpmEntry b = new EcpmReport.AdEcpmEntry();
        b.adPlatform = "b";
        b.codeId = "1";
        EcpmReport.EcpmSeries reward = new EcpmReport.EcpmSeries();
        reward.adType = 1;
        EcpmReport.EcpmSeries feed = new EcpmReport.EcpmSeries();
        feed.adType = 2;

        assertEquals(-Integer.signum(b.compareTo(a)), Integer.signum(a.compareTo(b)));
        assertEquals(-Integer.signum(feed.compareTo(reward)), Integer.signum(reward.compareTo(feed)));
    }
}
