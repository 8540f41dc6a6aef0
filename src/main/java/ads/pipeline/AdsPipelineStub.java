/*
 * An empty final class with no members, fields or behavior.
 */
package ads.pipeline;

public final class AdsPipelineStub {
}
