/*
 * Tests AdProcessor.prepareCreative under Robolectric by preparing hand-built ads into a temporary
 * campaign folder and reading the outcome from a future that the success or the failure callback
 * completes. The cases cover a v1 template whose template file and icon are fetched from local
 * file URIs, a v2 template prepared twice in one session, and the two failure reasons for an empty
 * placement id and an unknown template version.
 */
package ad.processor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.greedygame.core.AppConfig;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.mediation.FillType;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;
import com.greedygame.core.network.model.responses.TemplateMeta;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import ad.mediation.listeners.MediatedAdsEventListener;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdProcessorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AppConfig config;
    private String campaignPath;

    @Before
    public void setUp() throws Exception {
        config = new AppConfig(RuntimeEnvironment.getApplication());
        campaignPath = tmp.newFolder("campaign").getAbsolutePath();
    }

    /**
     * Writes the text to a new temp file and returns its file: URI, so the processor fetches from
     * disk and the test needs no network.
     */
    private String file(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes());
        return file.toURI().toString();
    }

    /**
     * Every ad shares campaign, partner name, placement and SDK fill type; only the session id,
     * template version and template URL vary, and the payload starts with no assets.
     */
    private static Ad ad(String sessionId, String version, String templateUrl) {
        Ad ad = new Ad();
        ad.sessionId = sessionId;
        ad.campaignId = "campaign";
        ad.partner = new Partner();
        ad.partner.name = "mopub";
        ad.partner.placementId = "placement";
        ad.partner.fillType = FillType.SDK;
        ad.templateMeta = new TemplateMeta(version, templateUrl, 0, null);
        ad.payload = new NativeMediatedAsset();
        return ad;
    }

    // The prepared ad, or "failed <reason>".
    private Object prepare(Ad ad) throws Exception {
        // A new processor for each call, with the shared AppConfig, a unit named "unit" and a
        // listener that overrides nothing.
        AdProcessor processor = new AdProcessor.Builder(RuntimeEnvironment.getApplication()).configure(config)
                .forUnit(new UnitConfig("unit", null, 0, null)).withListener(new MediatedAdsEventListener() {})
                .build();
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        processor.prepareCreative(ad, campaignPath,
                prepared -> { outcome.complete(prepared); return Unit.INSTANCE; },
                reason -> { outcome.complete("failed " + reason); return Unit.INSTANCE; });
        // Waits at most ten seconds; if neither callback runs, get throws a TimeoutException and
        // the test fails instead of hanging.
        return outcome.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void v1TemplateAndAssetsAreDownloaded() throws Exception {
        Ad ad = ad("ap-v1", "v1", file("template.json", "{\"layers\":[]}"));
        ad.payload.iconUrl = file("icon.png", "icon");
        assertSame(ad, prepare(ad));
        // The template file must be written inside the campaign folder; the path is the assert
        // message so a failure shows where it went.
        assertTrue(ad.templateMeta.filePath, ad.templateMeta.filePath.startsWith(campaignPath + File.separator));
        assertEquals("{\"layers\":[]}", new String(Files.readAllBytes(new File(ad.templateMeta.filePath).toPath())));
        // The icon is read back through the image resolver from the same URL, so the resolver must
        // map that URL to the fetched bytes.
        assertArrayEquals("icon".getBytes(), config.getImageResolver().readBytes(ad.payload.iconUrl));
        // Preparing registers a mediation base under the ad's session id in the shared provider
        // instance.
        assertNotNull(AdProviderImpl.INSTANCE.mediationBases.get("ap-v1"));
    }

    @Test
    public void v2TemplateIsPreparedOncePerSession() throws Exception {
        String url = file("mystique.json", "{}");
        Ad first = ad("ap-v2", "v2", url);
        assertSame(first, prepare(first));
        // A second ad of the same session joins the prepared template.
        Ad second = ad("ap-v2", "v2", url);
        assertSame(second, prepare(second));
    }

    @Test
    public void missingPlacementOrUnknownTemplateVersionFails() throws Exception {
        Ad noPlacement = ad("ap-no-placement", "v1", "");
        noPlacement.partner.placementId = "";
        // Both ads carry an empty template URL, so the reasons come from the placement and version
        // checks; the strings must match the processor's messages character for character.
        assertEquals("failed Placment id is either empty or null", prepare(noPlacement));
        assertEquals("failed Template version received is invalid", prepare(ad("ap-v3", "v3", "")));
    }
}
