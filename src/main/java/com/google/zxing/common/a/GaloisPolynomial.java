/*
 * Represents a polynomial over a Galois field as an array of field elements, highest-degree
 * coefficient first, and provides addition, multiplication, shifting and long division. Every
 * operation builds its result through the constructor, which strips leading zero coefficients. A
 * stored array therefore starts with a non-zero term unless it is the zero polynomial [0], and
 * isZero, getDegree and division all depend on that. Element arithmetic is delegated to the
 * GaloisField instance, and polynomials from different fields are rejected.
 */
package com.google.zxing.common.a;

/**
 * <p>
 * 表示 伽罗华域 中，多项式,带系数
 * </p>
 */
final class GaloisPolynomial {

    private final GaloisField field;
    /**
     * Kept normalized by the constructor; index 0 holds the highest-degree term.
     */
    private final int[] coefficients;

    /**
     * 使用指数为 [0,n]的数组来创建 多项式
     * @param field {@link GaloisField} Galois field 伽罗华域
     * @param coefficients coefficients as ints representing elements of GF(size), arranged
     *  from most significant (highest-power term) coefficient to least significant
     */
    GaloisPolynomial(GaloisField field, int[] coefficients) {
        // An empty array has no degree, so it is refused rather than treated as zero.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;

        // Normalization example: [0, 0, 5, 1] becomes [5, 1] (degree 1), and [0, 0] becomes [0].
        // When the first entry is already non-zero, or there is only one entry, the caller's array
        // is stored as-is without copying, so the caller must not modify it afterwards.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            //删除最高次项前面为0的系数，标准化表示 伽罗华域多项式
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                //若为0，使用 伽罗华域 的0 多项式
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * 获取指定指数 项 的 多项式系数
     * @param degree 指数
     * @return 这个指数项的系数
     */
    int getCoefficient(int degree) {
        // Storage runs highest power first, so the index counts from the end: for [5, 1], degree 0
        // maps to index 1 and returns 1. A degree above getDegree() gives a negative index and
        // throws.
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * 获得系数,这个数组 从最高的域开始到 度数为0
     * @return coefficients
     */
    int[] getCoefficients() {
        // Returns the internal array itself, not a copy.
        return coefficients;
    }

    /**
     * @return 多项式的次数
     */
    int getDegree() {
        return coefficients.length - 1;
    }


    /**
     * 返回多项式 乘以了 一个单项式
     * @param degree 单项式的度，和原多项式 相加，可以理解为正移位
     * @param coefficient 系数
     * @return 移位后的多项式
     */
    GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient would leave a zero leading term, so the field's zero polynomial is
        // returned instead.
        if (coefficient == 0) {
            return field.getZero();
        }
        int size = coefficients.length;
        // The extra degree slots at the end stay zero, which raises every term by degree powers:
        // [5, 1] times c·x^2 becomes [5c, c, 0, 0].
        int[] product = new int[size + degree];

        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }


    /**
     * 伽罗华域中，加减法一样，两个 多项式相加/减 返回 新的多项式
     * @param other another {@link GaloisPolynomial}
     * @return 两个多项式相加/减 返回 新的多项式
     */
    GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        //防止 零 多项式
        if (isZero()) {
            // When one side is zero, the other operand itself is returned instead of a new object.
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // The arrays are aligned at their low-order ends, and the larger array's first lengthDiff
        // entries have no partner, so they are copied unchanged. Example: lengths 4 and 2 give
        // lengthDiff 2, so only indices 2 and 3 combine.
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // 复制长度更长的多项式的高次项
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = GaloisField.addOrSubtract(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
        }

        // Leading terms can cancel, so the constructor re-normalizes the result and may lower the
        // degree.
        return new GaloisPolynomial(field, sumDiff);
    }

    /**
     * 两个多项式 相乘
     * @param other 另外一个多项式
     * @return 两个多项式 的积
     */
    GaloisPolynomial multiply(GaloisPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.getZero();
        }

        int[] firstCoefficients = this.coefficients;
        int firstLength = firstCoefficients.length;
        int[] secondCoefficients = other.coefficients;
        int secondLength = secondCoefficients.length;

        // Schoolbook product: term i times term j lands at index i + j and is accumulated with
        // field addition. Lengths 2 and 3 give a length-4 array, degree 1 + 2 = 3.
        int[] product = new int[firstLength + secondLength - 1];
        for (int i = 0; i < firstLength; i++) {
            int firstCoeff = firstCoefficients[i];
            for (int j = 0; j < secondLength; j++) {
                product[i + j] = GaloisField.addOrSubtract(product[i + j],
                        field.multiply(firstCoeff, secondCoefficients[j]));
            }
        }

        return new GaloisPolynomial(field, product);
    }


    boolean isZero() {
        // Checking only the first entry is enough, because normalization leaves a leading zero
        // only in the zero polynomial.
        return coefficients[0] == 0;
    }

    /**
     * 两个多项式相除
     * @param other 除数
     * @return 商和余数
     */
    GaloisPolynomial[] divide(GaloisPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }

        // Long division starts with quotient 0 and the remainder equal to this polynomial.
        GaloisPolynomial quotient = field.getZero();
        GaloisPolynomial remainder = this;

        //准备除数
        int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
        int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);
        //需要加的部分
        GaloisPolynomial term;
        // Stops once the remainder's degree is below the divisor's or the remainder becomes zero.
        // A dividend of lower degree returns quotient 0 and itself as the remainder.
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degreeDifference = remainder.getDegree() - other.getDegree();
            // scale is chosen so that scale times the divisor's leading coefficient equals the
            // remainder's leading coefficient. Subtracting term therefore cancels that leading
            // term, and the remainder's degree drops on each pass.
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseDenominatorLeadingTerm);
            // 伽罗华域中计算
            term = other.multiplyByMonomial(degreeDifference, scale);
            GaloisPolynomial iterationQuotient = field.buildMonomial(degreeDifference, scale);
            quotient = quotient.addOrSubtract(iterationQuotient);
            remainder = remainder.addOrSubtract(term);
        }

        // Index 0 holds the quotient and index 1 the remainder.
        return new GaloisPolynomial[]{quotient, remainder};
    }

    @Override
    public String toString() {
        // Terms are printed from the highest degree down and zero coefficients are skipped, so the
        // zero polynomial prints as an empty string.
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // A coefficient of 1 is printed only on the constant term; others print
                // field.log(coefficient) as a power of a, with 0 shown as 1.
                if (degree == 0 || coefficient != 1) {
                    int alphaPower = field.log(coefficient);
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                // Degree 0 gets no x part, degree 1 prints x and higher degrees print x^n; a
                // coefficient of 1 on degree 2 therefore prints just x^2.
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

}
