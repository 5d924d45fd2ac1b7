package obfuscated;

import android.util.SparseArray;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A simple audio mixing {@link PcmProcessor}.
 * <p>
 * Input is 16-bit PCM; the output channel count comes from the mixing matrix registered for the
 * input channel count.
 */
public final class ChannelMixer extends PcmProcessorBase {

    /**
     * Keyed by input channel count. Both onConfigure and process look the matrix up again, so a
     * matrix put after configuration is used by the next process call.
     */
    public final SparseArray mixingMatrices;

    /**
     * Creates a new channel mixing audio processor.
     */
    public ChannelMixer() {
        mixingMatrices = new SparseArray<>();
    }

    // PcmProcessor implementation.

    @Override
    public void process(ByteBuffer inputBuffer) {
        // The lookup uses the configured input channel count, not anything read from the buffer.
        final MixingMatrix mixingMatrix = (MixingMatrix) Checks.checkStateNotNull(mixingMatrices.get(inputFormat.channelCount));
        // Integer division drops any partial trailing frame. For example, 4002 bytes at 4 bytes
        // per frame gives 1000 frames.
        final int inputFrameCount = inputBuffer.remaining() / inputFormat.bytesPerFrame;
        // The output is sized in whole output frames. For example, 1000 frames at 2 bytes per
        // output frame gives a 2000-byte buffer.
        final ByteBuffer buffer = replaceOutputBuffer(inputFrameCount * outputFormat.bytesPerFrame);
        AudioMixing.mix(
                inputBuffer,
                inputFormat,
                buffer,
                outputFormat,
                mixingMatrix,
                inputFrameCount,
                false);
        ((Buffer) buffer).flip();
    }

    @Override
    public PcmProcessor.Format onConfigure(
            PcmProcessor.Format inputAudioFormat) throws PcmProcessor.UnhandledFormatException {
        // Only 16-bit PCM (encoding 2) is accepted.
        if (inputAudioFormat.encoding != 2) {
            throw new PcmProcessor.UnhandledFormatException(inputAudioFormat);
        }
        final MixingMatrix mixingMatrix =
                (MixingMatrix) mixingMatrices.get(inputAudioFormat.channelCount);
        if (mixingMatrix == null) {
            throw new PcmProcessor.UnhandledFormatException("No mixing matrix for input channel count", inputAudioFormat);
        }
        // An identity matrix yields NOT_SET instead of a new format. Otherwise the sample rate is
        // kept, the channel count comes from the matrix and the encoding is 16-bit.
        return mixingMatrix.isIdentity()
                ? PcmProcessor.Format.NOT_SET
                : new PcmProcessor.Format(
                inputAudioFormat.sampleRate, mixingMatrix.getOutputChannelCount(), 2);
    }

    // Public methods.

    /**
     * Sets the {@link MixingMatrix} to apply to input frames with the given channel count.
     *
     * @param mixingMatrix The mixing matrix to apply to convert input frames with {@code
     *                     mixingMatrix.getInputChannelCount()} to output frames with {@code
     *                     mixingMatrix.getOutputChannelCount()}.
     */
    public void putMixingMatrix(MixingMatrix mixingMatrix) {
        // Replaces any matrix already registered for the same input channel count.
        mixingMatrices.put(mixingMatrix.getInputChannelCount(), mixingMatrix);
    }

}
