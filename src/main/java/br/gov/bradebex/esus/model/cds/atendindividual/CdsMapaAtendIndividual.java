/*
 * Persists the header of a ficha de atendimento individual: origin, date, principal professional
 * and locality, plus the attendances it owns. Saving or deleting the header cascades to every
 * attendance in cdsAtendimentosIndividuais.
 */
package br.gov.bradebex.esus.model.cds.atendindividual;

import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.ufsc.bridge.pec.model.endereco.Localidade;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de atendimento individual: the map of one day's individual attendances of a professional.
 */
@Entity
@Getter
@Setter
public class CdsMapaAtendIndividual {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String uuid;

	private Long tpCdsOrigem;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsProfissional cdsProfissionalPrincipal;

	private Date dtMapa;

	@ManyToOne(fetch = FetchType.LAZY)
	private Localidade localidadeOrigem;

	/** Other professionals of the ficha (shared attendance). */
	@ManyToMany
	private List<CdsProfissional> profissionais = new ArrayList<>();

	@OneToMany(mappedBy = "cdsMapaAtendIndividual", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<CdsAtendimento> cdsAtendimentosIndividuais = new ArrayList<>();
}
