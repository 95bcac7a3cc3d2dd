package TelriVel;

/**
 * 3x3 homogeneous matrices for the scene tree. The translation sits in the third column, and
 * angles are in degrees, turning counterclockwise as glRotated(angle, 0, 0, 1) does.
 */
public class MathUtil {
	
	/**
	 * Brings an angle into one turn, from -180 up to but not including 180.
	 */
	public static double normaliseAngle(double angle) {
		return ((angle + 180) % 360 + 360) % 360 - 180;
	}
	
	public static double[][] multiply(double[][] a, double[][] b) {
		double[][] result = new double[3][3];
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				for (int k = 0; k < 3; k++)
					result[i][j] += a[i][k] * b[k][j];
		return result;
	}
	
	public static double[] multiply(double[][] m, double[] v) {
		double[] result = new double[3];
		for (int i = 0; i < 3; i++)
			for (int k = 0; k < 3; k++)
				result[i] += m[i][k] * v[k];
		return result;
	}
	
	public static double[][] translationMatrix(double[] v) {
		return new double[][] { {1, 0, v[0]}, {0, 1, v[1]}, {0, 0, 1} };
	}
	
	public static double[][] rotationMatrix(double angle) {
		double c = Math.cos(Math.toRadians(angle));
		double s = Math.sin(Math.toRadians(angle));
		return new double[][] { {c, -s, 0}, {s, c, 0}, {0, 0, 1} };
	}
	
	public static double[][] scaleMatrix(double scale) {
		return new double[][] { {scale, 0, 0}, {0, scale, 0}, {0, 0, 1} };
	}
}
