// Stand-in for the GreedyGame ad SDK's listener of a template preparation.
package commons.core;

public interface TemplateListener {
    void onTemplatePrepared();

    void onTemplateFailed(String error);
}
