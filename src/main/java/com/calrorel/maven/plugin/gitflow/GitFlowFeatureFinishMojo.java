/*
 * Finishes a feature branch by reading the current branch name, moving a target branch up to it
 * with a local fetch, then optionally checking out the target and deleting the feature branch.
 * Every git call goes through one helper that runs the command, returns its first output line, and
 * throws on failure.
 */
package com.calrorel.maven.plugin.gitflow;

import java.util.Scanner;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Parameter;

/**
 * Merges the current feature into its finish branch.
 */
public class GitFlowFeatureFinishMojo extends AbstractMojo {

    /**
     * When true, feature "login" finishes into "finish/login"; otherwise it finishes into
     * "develop".
     */
    @Parameter(property = "separateFinishBranches")
    protected boolean separateFinishBranches;

    /**
     * When true, HEAD stays on the feature branch and the branch is kept.
     */
    protected boolean keepBranch;

    @Override
    public void execute() throws MojoExecutionException, MojoFailureException {
        String feature = git("symbolic-ref --short HEAD");
        String finish = separateFinishBranches ? "finish/" + feature : "develop";
        git("fetch . " + feature + ":" + finish);
        if (!keepBranch) {
            // Checkout comes first because git refuses to delete the branch that is checked out.
            git("checkout " + finish);
            git("branch -d " + feature);
        }
    }

    private String git(String command) throws MojoExecutionException {
        try {
            // Arguments are split on single spaces, so no argument can contain a space.
            Process process = new ProcessBuilder(("git " + command).split(" ")).start();
            // Only the first output line is kept; this is null when git prints nothing.
            String output = new Scanner(process.getInputStream()).findInLine(".*");
            // A nonzero exit code falls through to the exception below.
            if (process.waitFor() == 0) {
                return output;
            }
        } catch (Exception e) {
            throw new MojoExecutionException("git " + command + " failed", e);
        }
        throw new MojoExecutionException("git " + command + " failed");
    }
}
