package obfuscated;

import java.util.Arrays;

/**
 * Stores a periodic waveform using piecewise linear approximation and contains
 * methods to compute modulated values and derivatives from it.
 */
public class WaveformCurve{
	/** positions of vertices of the waveform*/
	public double[] positions;
	/** amplitudes of vertices of the waveform */
	public float[] amplitudes;
	/** area under the waveform corresponding to all vertices of the waveform */
	public double[] areas;
	/** 2*PI, scales the phase for the sine and cosine shapes */
	public double angularFrequency;
	/** flag is set to false everytime new vertex is added */
	public boolean dirty;
	/** Used to identify the modulation shape */
	public int shape;
	/** name of the custom shape */
	public String shapeName;
	/** table used for retrieving custom function values */
	public FunctionTable customFunction;
	
	/**
	 * areas stays null until the first insertPoint.
	 */
	public WaveformCurve(){
		amplitudes  = new float[0];		// initialize arrays to 0 length
		positions = new double[0];		// initialize arrays to 0 length
		angularFrequency = 2*Math.PI; 
		dirty = false;
	}
	
	/**
	 * Keeps positions sorted through the binary-search insertion point; areas is reallocated as
	 * zeros, so normalize must run before getAreaAt.
	 */
	public void insertPoint(double position, float amplitude){
		int N = amplitudes.length+1;
		int insert = Arrays.binarySearch(positions, position);
		if(insert < 0) insert= -insert -1;
		positions = Arrays.copyOf(positions, N);
		amplitudes = Arrays.copyOf(amplitudes, N);
		areas = new double[N];
		System.arraycopy(positions, insert, positions, insert+1, N-1-insert);
		System.arraycopy(amplitudes, insert, amplitudes, insert+1, N-1-insert);
		positions[insert] = position;
		amplitudes[insert] = amplitude;
		dirty = false;
	}
	
	/**
	 * Interpolates linearly between the vertices on either side; phase at or below 0 gives 0, at
	 * or above 1 gives 1, without any lookup.
	 */
	public double getAmplitudeAt(double phase){
		if (phase <= 0) return 0;					// if the position lies below zero
		if (phase >= 1) return 1;					// if the position is more than 1
		int index = Arrays.binarySearch(positions, phase);
		if(index <0) index = -index-1;
		float range = (amplitudes[index] - amplitudes[index-1]);
		double slope = range/(positions[index]-positions[index-1]);
		double intercept = amplitudes[index-1]-(slope * positions[index-1]);	// y = mx + k
		return (slope * phase) + intercept;					// return the calculated y
	}
	
	/**
	 * Adds the integral of the segment line from its left vertex to phase onto that vertex's
	 * stored area, e.g. vertices (0,1),(1,1) give 0.5 at phase 0.5.
	 */
	public double getAreaAt(double phase){
		if (phase <= 0) return 0;				// if the position lies below zero
		if (phase >= 1) return 1;				// if the position is more than 1
		int index = Arrays.binarySearch(positions, phase);
		if(index <0) index = -index-1;
		double range = amplitudes[index] - amplitudes[index-1];
		double slope = range/(positions[index]-positions[index-1]);
		double intercept = amplitudes[index-1]-(slope * positions[index-1]);	// y = mx + k
		double currArea = areas[index-1] + (intercept * (phase - positions[index-1]));
		currArea += (slope * ((phase * phase) - (positions[index-1] * positions[index-1]))) / 2;
		return currArea;			// return the calculated area
	}
	
	/**
	 * Shape 7 takes its slope from the table and ignores ampMod.
	 */
	public double getDerivative(double phase, double freqMod, double ampMod){
		double af = freqMod + getAreaAt(phase);
		double a = ampMod + getAmplitudeAt(phase);
		switch(shape){
		case 1: return 0;											// square
		case 2: return a * 4 * Math.signum((af * 4 + 3) % 4 - 2);	// triangle
		case 3: return (a*2);										// rising saw
		case 4: return (a*(-2));									// falling saw
		case 5: return - a * angularFrequency * Math.sin(angularFrequency * af);	// cosine
		case 6: return a * 4 * ((af * 4 + 2) % 4 - 2);
		case 7:	return customFunction.getSlope(af%1,0);				// custom
		default: return a*angularFrequency*Math.cos(angularFrequency*af);	// sine
		}
	}
	
	/**
	 * Square gives +1 for af%1 below 0.5, -1 above and 0 exactly at 0.5; triangle gives 0 at af 0
	 * and 1 at af 0.25.
	 */
	public double getValueAt(double phase, double phaseOffset){
		double af = phaseOffset + getAreaAt(phase);
		switch(shape){
		case 1: return Math.signum(0.5-af%1);				// square
		case 2: return 1 - Math.abs((af*4+1)%4 - 2);		// triangle
		case 3: return (af*2+1)%2 - 1;	// rising saw from -1 to 1
		case 4: return 1 - (af*2+1)%2;	// falling saw from 1 to -1
		case 5: return Math.cos(angularFrequency * af);	// cosine
		case 6:
			double p = 1 - Math.abs((af*4)%4 - 2);
			return 1 - p * p;
		case 7:
			return customFunction.getValue(af%1,0);		// custom
		default: return Math.sin(angularFrequency * af);	// sine
		}
	}
	
	/**
	 * Scales amplitudes so the total area is 1, the area getAreaAt gives at phase 1, e.g. vertices
	 * (0,2),(1,2) have area 2, so both become 1; dirty then marks the areas as current.
	 */
	public void normalize(){
		double sumA=0;
		for(int i=0; i<amplitudes.length; i++) sumA+=amplitudes[i];				// calculate total amplitude
		double sumB=0;
		for(int i=1; i<amplitudes.length; i++)
			sumB += (positions[i]-positions[i-1])*((amplitudes[i-1]+amplitudes[i])/2);	// calculate total area
		for(int i=0; i<amplitudes.length; i++)
			amplitudes[i] *= (float) (1 / sumB);
		areas[0] = 0;
		for(int i=1; i<amplitudes.length; i++)
			areas[i] = areas[i-1] + (positions[i]-positions[i-1])*((amplitudes[i-1]+amplitudes[i])/2);	// calculate all areas
		dirty = true;
	}
	
	/**
	 * A null name keeps the previously loaded custom table.
	 */
	public void setShape(int shape, String shapeName){
		this.shape = shape;
		this.shapeName = shapeName;
		if(shapeName != null){
			customFunction = FunctionTable.forName(shapeName);
		}
	}
	
	@Override
	public String toString() {
		return ("pos ="+Arrays.toString(positions)+" period="+Arrays.toString(amplitudes));
	}
}
