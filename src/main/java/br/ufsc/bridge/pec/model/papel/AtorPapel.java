package br.ufsc.bridge.pec.model.papel;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * The access (a professional in a role) that registers a record.
 */
@Getter
@Setter
@Entity
public class AtorPapel {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
}
