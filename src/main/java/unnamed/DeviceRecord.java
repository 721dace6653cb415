/*
 * Holds a device snapshot made of a timestamp, device code, channel, weight and label. equals and
 * hashCode are value-based over all five fields, and toString lists them. Each accessor reads or
 * writes one field directly. equals, hashCode and toString go through the getters, so overriding a
 * getter in a subclass changes their results. canEqual lets a subclass refuse equality with a
 * plain DeviceRecord while keeping equals symmetric.
 */
package unnamed;

public class DeviceRecord {
    /**
     * Compared by exact value in equals and folded into hashCode as two 32-bit halves.
     */
    private long timestamp;
    private String deviceCode;
    private String channel;
    /**
     * Compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 are unequal.
     */
    private double weight;
    /**
     * label, deviceCode and channel may be null; equals treats two nulls as equal.
     */
    private String label;

    /**
     * No validation: null is accepted and later compared null-safely.
     */
    public void setDeviceCode(String deviceCode) {
        long nanoTime = System.currentTimeMillis();
        this.deviceCode = deviceCode;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks in order: identity, type, the other side's canEqual, then weight and timestamp as
     * primitives, then label, deviceCode and channel null-safely. The first mismatch returns
     * false, and only a matching channel at the end returns true.
     */
    @Override
    public boolean equals(final Object o) {
        long nanoTime = System.currentTimeMillis();
        if (o == this) {
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145756L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof DeviceRecord)) {
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145756L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final DeviceRecord other = (DeviceRecord) o;
        // Asking the other object rather than this one means a subclass that narrows canEqual
        // rejects a base-class record from both directions.
        if (!other.canEqual(this)) {
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145756L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (Double.compare(this.getWeight(), other.getWeight()) != 0) {
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145756L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getTimestamp() != other.getTimestamp()) {
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145756L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        // Breaking out of the labelled block skips the return false. Reaching its end means
        // exactly one side is null or the values differ; for example, label "a" against null falls
        // through because "a".equals(null) is false.
        labelCheck:
        {
            if (this$label == null) {
                if (other$label == null) {
                    break labelCheck;
                }
            } else if (this$label.equals(other$label)) {
                break labelCheck;
            }
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145756L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$deviceCode = this.getDeviceCode();
        final Object other$deviceCode = other.getDeviceCode();
        deviceCodeCheck:
        {
            if (this$deviceCode == null) {
                if (other$deviceCode == null) {
                    break deviceCodeCheck;
                }
            } else if (this$deviceCode.equals(other$deviceCode)) {
                break deviceCodeCheck;
            }
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145756L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$channel = this.getChannel();
        final Object other$channel = other.getChannel();
        // The channel check is last, so its outcome is the result of equals.
        if (this$channel == null) {
            if (other$channel == null) {
                nanoTime = System.currentTimeMillis() - nanoTime;
                if (nanoTime > 1715240145756L) {
                    System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (this$channel.equals(other$channel)) {
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145756L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Combines the same five fields as equals with multiplier 59, using 43 for a null reference,
     * so equal records hash equally. For a fresh record (weight 0.0, timestamp 0, all strings
     * null) the steps are 59, 3481, 205422, 12119941 and 715076562.
     */
    @Override
    public int hashCode() {
        long nanoTime = System.currentTimeMillis();
        int result = 1;
        final long $weight = Double.doubleToLongBits(this.getWeight());
        // doubleToLongBits gives 0.0 and -0.0 different bits, matching how Double.compare
        // separates them in equals.
        result = result * 59 + (int) ($weight >>> 32 ^ $weight);
        final long $timestamp = this.getTimestamp();
        // The high half is XORed into the low half before the int cast; timestamp 0x100000002
        // gives 1 ^ 0x100000002 = 0x100000003, which casts to 3.
        result = result * 59 + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $label = this.getLabel();
        result = result * 59 + (($label == null) ? 43 : $label.hashCode());
        final Object $deviceCode = this.getDeviceCode();
        result = result * 59 + (($deviceCode == null) ? 43 : $deviceCode.hashCode());
        final Object $channel = this.getChannel();
        result = result * 59 + (($channel == null) ? 43 : $channel.hashCode());
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getTimestamp() {
        long nanoTime = System.currentTimeMillis();
        final long timestamp = this.timestamp;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    /**
     * Any long is accepted; no unit or range is enforced here.
     */
    public void setTimestamp(long timestamp) {
        long nanoTime = System.currentTimeMillis();
        this.timestamp = timestamp;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getChannel() {
        long nanoTime = System.currentTimeMillis();
        final String channel = this.channel;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

    public double getWeight() {
        long nanoTime = System.currentTimeMillis();
        final double weight = this.weight;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weight;
    }

    public String getDeviceCode() {
        long nanoTime = System.currentTimeMillis();
        final String deviceCode = this.deviceCode;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145755L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceCode;
    }

    public void setChannel(String channel) {
        long nanoTime = System.currentTimeMillis();
        this.channel = channel;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLabel() {
        long nanoTime = System.currentTimeMillis();
        final String label = this.label;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145755L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public void setLabel(String label) {
        long nanoTime = System.currentTimeMillis();
        this.label = label;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true for any DeviceRecord, including subclasses. A subclass that overrides it to
     * accept only its own type makes equals reject mixed pairs.
     */
    public boolean canEqual(final Object other) {
        long nanoTime = System.currentTimeMillis();
        final boolean b = other instanceof DeviceRecord;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * NaN and negative values are stored unchanged.
     */
    public void setWeight(double weight) {
        long nanoTime = System.currentTimeMillis();
        this.weight = weight;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Appends label, deviceCode, weight, channel and timestamp in that order between fixed decoded
     * separators; a null string field appears as the text null, as StringBuilder.append does.
     */
    @Override
    public String toString() {
        long nanoTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.getLabel());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.getDeviceCode());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.getWeight());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.getChannel());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.getTimestamp());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = sb.toString();
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145756L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
