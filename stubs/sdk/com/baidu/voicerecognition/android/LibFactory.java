// Stand-in for the Baidu speech SDK's native library loader (VoiceRecognition 2.x jar + .so, not served
// by any registry): create() gives a voice activity detector written in Java instead of the native one.
// Detect() answers 1 on the first chunk whose mean loudness passes a threshold (speech begins), 2 once
// after it when 10 quiet chunks in a row follow (speech ends), else 0. Parameters are taken and ignored.
package com.baidu.voicerecognition.android;

public final class LibFactory {
    public interface JNI {
        int Init();

        int Exit();

        int SetParam(int key, int value);

        int SendData(short[] samples, int length);

        int Detect();

        int GetCallbackData(byte[] buffer, int length);
    }

    private LibFactory() {
    }

    public static JNI create(int type) {
        return new EnergyDetector();
    }

    private static final class EnergyDetector implements JNI {
        private static final int LOUD = 500;
        private static final int QUIET_CHUNKS_TO_END = 10;

        private boolean speaking;
        private boolean ended;
        private int quietChunks;
        private int state;

        @Override
        public int Init() {
            speaking = false;
            ended = false;
            quietChunks = 0;
            state = 0;
            return 0;
        }

        @Override
        public int Exit() {
            return Init();
        }

        @Override
        public int SetParam(int key, int value) {
            return 0;
        }

        @Override
        public int SendData(short[] samples, int length) {
            long sum = 0;
            for (int i = 0; i < length; i++) {
                sum += Math.abs(samples[i]);
            }
            boolean loud = length > 0 && sum / length >= LOUD;
            state = 0;
            if (!speaking && !ended && loud) {
                speaking = true;
                state = 1;
            } else if (speaking) {
                quietChunks = loud ? 0 : quietChunks + 1;
                if (quietChunks >= QUIET_CHUNKS_TO_END) {
                    speaking = false;
                    ended = true;
                    state = 2;
                }
            }
            return 0;
        }

        @Override
        public int Detect() {
            return state;
        }

        @Override
        public int GetCallbackData(byte[] buffer, int length) {
            return 0;
        }
    }
}
