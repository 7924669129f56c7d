package com.calrorel.maven.plugin.gitflow;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Mojo;

/**
 * Runs the feature finish while keeping the feature branch. This goal
 * requires the <code>separateFinishBranches</code> parameter to be set to
 * <code>true</code>
 */
@Mojo(name = "feature-checkpoint", aggregator = true)
public class GitFlowFeatureCheckpointMojo extends GitFlowFeatureFinishMojo {

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() throws MojoExecutionException, MojoFailureException {
        // Fails before any Git work starts, so a misconfigured run leaves the repository
        // untouched; the goal accepts only an explicit true, set in the plugin configuration or
        // with -DseparateFinishBranches=true.
        if (!separateFinishBranches) {
            throw new MojoFailureException(
                    "feature-checkpoint goal requires "
                            + "separateFinishBranches to be set to true. "
                            + "Please review the plugin configuration or run "
                            + "with -DseparateFinishBranches=true");
        }

        // Must be set before delegating, because the inherited finish reads keepBranch and would
        // otherwise delete the feature branch.
        keepBranch = true;
        super.execute();
    }

}
