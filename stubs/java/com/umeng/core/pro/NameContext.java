// Stand-in for WeBank WeCamera's record configuration (obfuscated in the repo, named NameContext here): the
// MediaRecorder settings and the file name generator the face screens set.
package com.umeng.core.pro;

public class NameContext {
    public int audioSource;
    public int videoSource;
    public int outputFormat;
    public int videoEncoder;
    public int audioSampleRate;
    public int videoBitRate;
    public String outputDir;
    public StringResolver nameGenerator = new VideoNameGenerator();

    public static NameContext defaultConfig() {
        return new NameContext();
    }

    public NameContext audioSource(int audioSource) {
        this.audioSource = audioSource;
        return this;
    }

    public NameContext videoSource(int videoSource) {
        this.videoSource = videoSource;
        return this;
    }

    public NameContext outputFormat(int outputFormat) {
        this.outputFormat = outputFormat;
        return this;
    }

    public NameContext videoEncoder(int videoEncoder) {
        this.videoEncoder = videoEncoder;
        return this;
    }

    public NameContext audioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
        return this;
    }

    public NameContext videoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
        return this;
    }

    public NameContext outputDir(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    public NameContext nameGenerator(StringResolver nameGenerator) {
        this.nameGenerator = nameGenerator;
        return this;
    }
}
