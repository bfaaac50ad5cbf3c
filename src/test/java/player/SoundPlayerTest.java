/*
 * Tests the MIDI sequence SoundPlayer builds from a project and the file MIDIExporter writes. The
 * checks cover one track per played channel, pitch mapping at the range ends, silent points
 * outside the play values, context tracks after the channel tracks, sequence length, and the meta
 * events in an exported file. The notes helper reads a track into tick-to-note entries and checks
 * the MIDI channel on the way.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.ChannelMappings;
import model.ChannelSettings;
import model.GraphFactory;
import model.GraphFactory.GraphTypes;
import model.SoundPoint;

import org.junit.Test;

import translator.MIDIExporter;
import translator.ProjectBuilder;

public class SoundPlayerTest {

	// A project made as File > New Project > Simple Graph makes it: Time and Value, 10 points each
	private static AuditoryGraphProject project() {
		AuditoryGraphProject p = new AuditoryGraphProject(null);
		p.addGraph(GraphFactory.createGraph(GraphTypes.SimpleGraph));
		ProjectBuilder.rebuildProject(p);
		return p;
	}

	// The NOTE_ON events of a track, note number by tick; each must be on the given MIDI channel
	private static Map<Long, Integer> notes(Track track, int midiChannel) {
		// Keyed by tick, so two NOTE_ONs on one tick keep only the later note; the size counts
		// distinct ticks.
		Map<Long, Integer> notes = new TreeMap<Long, Integer>();
		for (int i = 0; i < track.size(); i++) {
			MidiMessage m = track.get(i).getMessage();
			if (m instanceof ShortMessage && ((ShortMessage) m).getCommand() == ShortMessage.NOTE_ON) {
				// Every NOTE_ON must be on the given channel, which ties track t to MIDI channel
				// t.
				assertEquals(midiChannel, ((ShortMessage) m).getChannel());
				notes.put(track.get(i).getTick(), ((ShortMessage) m).getData1());
			}
		}
		return notes;
	}

	@Test
	public void eachPlayedChannelGetsItsTrackOneNoteAPointOverTheTimeRange() {
		AuditoryGraphProject p = new AuditoryGraphProject(null);
		AuditoryGraph g = GraphFactory.createGraph(GraphTypes.SimpleGraph);
		AuditoryChannel value = g.getChannelAt(1);
		int points = value.getPointCount();
		AuditoryChannel falling = new AuditoryChannel();
		for (int i = 0; i < points; i++) {
			// The falling channel is Value reversed: its point i copies Value's point points-1-i.
			falling.addPoint(new SoundPoint(value.getPointAt(points - 1 - i).getFrequency()));
		}
		g.addChannel(falling);
		// The time end is set to 20, so the expected length below is 20 minus the time start, in
		// seconds.
		g.getChannelAt(0).getMappingModel().setTimeEnd(20);
		p.addGraph(g);
		// The rebuild runs after the extra channel is added, so that channel is built along with
		// the others.
		ProjectBuilder.rebuildProject(p);

		SoundPlayer player = new SoundPlayer();
		player.loadTracks(p);
		Sequence sequence = player.getSequence();

		// The played channels take tracks 0 and 1, on MIDI channels 0 and 1
		AuditoryChannel[] played = { value, falling };
		for (int t = 0; t < played.length; t++) {
			AuditoryChannel c = played[t];
			Map<Long, Integer> notes = notes(sequence.getTracks()[t], t);
			assertEquals(points, notes.size());
			for (int i = 0; i < points; i++) {
				double v = c.getPointAt(i).getFrequency();
				// Point i is expected at tick i.
				int note = notes.get((long) i);
				// A value exactly at the low end of the play range maps to pitchMin, and one at
				// the high end maps to pitchMax.
				if (v == c.getSettingsModel().getMinPlayRange()) {
					assertEquals(c.getMappingModel().getPitchMin(), note);
				}
				if (v == c.getSettingsModel().getMaxPlayRange()) {
					assertEquals(c.getMappingModel().getPitchMax(), note);
				}
				if (i > 0) {
					// A rising value never gives a lower note, a falling one never a higher note
					double previous = c.getPointAt(i - 1).getFrequency();
					int previousNote = notes.get((long) (i - 1));
					// The product of the signs must not be negative. When the value rises from 3
					// to 4, the note may rise or stay but not fall. Equal values give 0 and allow
					// any note.
					assertTrue(Math.signum(note - previousNote) * Math.signum(v - previous) >= 0);
				}
			}
		}
		// The points last (time end - time start) seconds
		ChannelMappings time = g.getChannelAt(0).getMappingModel();
		int seconds = time.getTimeEnd() - time.getTimeStart();
		// For example, a time start of 0 and an end of 20 give 20,000,000 microseconds, and
		// getSequenceLength gives 20,000 milliseconds.
		assertEquals(seconds * 1000000L, sequence.getMicrosecondLength());
		assertEquals(seconds * 1000L, player.getSequenceLength());
	}

	@Test
	public void aPointOutsideThePlayValuesIsASilentTick() {
		AuditoryGraphProject p = project();
		AuditoryChannel value = p.getGraphAt(0).getChannelAt(1);
		SoundPlayer player = new SoundPlayer();
		player.loadTracks(p);
		Map<Long, Integer> all = notes(player.getSequence().getTracks()[0], 0);

		ChannelSettings s = value.getSettingsModel();
		s.setMinPlayValue(2);
		s.setMaxPlayValue(6);
		player.loadTracks(p);

		Map<Long, Integer> expected = new TreeMap<Long, Integer>();
		for (int i = 0; i < value.getPointCount(); i++) {
			double v = value.getPointAt(i).getFrequency();
			if (v >= s.getMinPlayRange() + s.getMinPlayValue() && v <= s.getMinPlayRange() + s.getMaxPlayValue()) {
				// Points that still sound keep the note they had before the play values were set.
				expected.put((long) i, all.get((long) i));
			}
		}
		// At least one point must have fallen silent, or the comparison below proves nothing.
		assertTrue(expected.size() < all.size());
		assertEquals(expected, notes(player.getSequence().getTracks()[0], 0));
	}

	@Test
	public void contextsPlayOnTheTracksRightAfterTheChannelsWhileTracksLast() {
		AuditoryGraphProject p = project();
		AuditoryGraph g = p.getGraphAt(0);
		int points = g.getRowCount();
		g.addContext("time context type");
		// This data context is pointed at Value, the column named "Data 2 (Value)".
		g.addContext("data context type").setDataSelection("Data 2 (Value)");
		// Not yet given a data selection by the Context tab: it plays as a time context
		g.addContext("data context type");
		SoundPlayer player = new SoundPlayer();
		player.loadTracks(p);

		// Value plays on track 0; the contexts take tracks 1, 2 and 3
		Track[] tracks = player.getSequence().getTracks();
		Map<Long, Integer> clicks = notes(tracks[1], 1);
		assertEquals(points, clicks.size());
		// The time context and the unselected data context click once per point, and the selected
		// data context plays points / 5 notes; with 10 points that is 2.
		assertEquals(points / 5, notes(tracks[2], 2).size());
		assertEquals(clicks, notes(tracks[3], 3));

		// With 15 played channels only the first context finds a track
		for (int i = 0; i < 14; i++) {
			g.addDefaultChannel();
		}
		player.loadTracks(p);
		tracks = player.getSequence().getTracks();
		assertEquals(16, tracks.length);
		assertEquals(clicks, notes(tracks[15], 15));
	}

	@Test
	public void theExportedMidiFileKeepsItsTempoAndNotesButNoPositionMarkers() throws Exception {
		AuditoryGraphProject p = project();
		File file = File.createTempFile("export", ".mid");
		// The temporary file is removed when this JVM exits.
		file.deleteOnExit();
		MIDIExporter exporter = new MIDIExporter();
		exporter.exportFromApplication(file.getPath(), p);
		exporter.run();
		assertTrue(exporter.getSuccess());

		Sequence sequence = MidiSystem.getSequence(file);
		AuditoryChannel time = p.getGraphAt(0).getChannelAt(0);
		AuditoryChannel value = p.getGraphAt(0).getChannelAt(1);
		int seconds = time.getMappingModel().getTimeEnd() - time.getMappingModel().getTimeStart();
		assertEquals(seconds * 1000000L, sequence.getMicrosecondLength());
		assertEquals(value.getPointCount(), notes(sequence.getTracks()[0], 0).size());
		for (Track track : sequence.getTracks()) {
			for (int i = 0; i < track.size(); i++) {
				MidiMessage m = track.get(i).getMessage();
				if (m instanceof MetaMessage) {
					int type = ((MetaMessage) m).getType();
					// Only tempo meta events and 0x2F, the standard MIDI end-of-track event, may
					// appear in the file.
					assertTrue("meta event " + type, type == MidiManager.TEMPO_MESSAGE || type == 0x2F);
				}
			}
		}
	}
}
