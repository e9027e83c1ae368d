/*
 * Builds a version 6.1.0–6.1.1 transport object for the individual-care form from the persisted
 * map entity with the given id. load reads the entity through the EntityManager and fills a header
 * when a principal professional exists. It then converts each care record into a child transport.
 * For those records it hands problem and condition codes to monteProblemaCondicaoAvaliada, and
 * exam rows to monteExames, which calls addStatus to gather statuses per procedure. Lotação header
 * data comes from the injected HeaderTransmissibleLoader, and no state is kept between calls
 * beyond the two injected members.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v611;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.atendimentoindividual.StatusExameDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.common.CiapDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.transport.dto.atendimentoindividual.ProblemaCondicaoAvaliacaoAITransport;
import br.gov.bradebex.esus.cds.transport.dto.common.MedicoesTransport;
import br.gov.bradebex.esus.cds.transport.dto.common.OutrosSiaTransport;
import br.gov.bradebex.esus.cds.transport.dto.common.VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.cds.v611.transport.dto.atendimentoindividual.V611FichaAtendimentoIndividualChildTransport;
import br.gov.bradebex.esus.cds.v611.transport.dto.atendimentoindividual.V611FichaAtendimentoIndividualMasterTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAleitamentoMaterno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimento;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimentoIndividualExames;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsMapaAtendIndividual;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsNasf;
import br.gov.bradebex.esus.model.res.CdsConduta;
import br.gov.bradebex.esus.model.res.RacionalidadeSaude;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarModalidade;
import br.ufsc.bridge.pec.model.ciap.Ciap;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Restricts this loader to transport versions 6.1.0 through 6.1.1 and registers it for the
 * individual-care form kind.
 */
@TransportVersion(minimum = TransportVersionEnum.V6_1_0, maximum = TransportVersionEnum.V6_1_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATENDIMENTO_INDIVIDUAL)
public class V611CdsAtendimentoIndividualTransmissibleLoader implements TransmissibleLoader<V611FichaAtendimentoIndividualMasterTransport> {

    @PersistenceContext
    private EntityManager em;

    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;

    @Override
    public V611FichaAtendimentoIndividualMasterTransport load(Long id) throws Exception {
        // The id must match an existing row: em.find returns null for an unknown id, and the next
        // statements dereference the entity without a check.
        CdsMapaAtendIndividual entity = em.find(CdsMapaAtendIndividual.class, id);

        V611FichaAtendimentoIndividualMasterTransport transport = new V611FichaAtendimentoIndividualMasterTransport();

        transport.setUuidFicha(entity.getUuid());
        transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));

        CdsProfissional cdsProfissionalPrincipal = entity.getCdsProfissionalPrincipal();

        // Without a principal professional no header is built, and the transport's header stays
        // unset.
        if (cdsProfissionalPrincipal != null) {
            VariasLotacoesHeaderTransport headerForm = new VariasLotacoesHeaderTransport();

            Localidade localidadeOrigem = entity.getLocalidadeOrigem();
            if (localidadeOrigem != null) {
                headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
            }
            headerForm.setDataAtendimento(entity.getDtMapa());
            headerForm.setLotacaoFormPrincipal(headerTransmissibleLoader.loadLotacaoHeader(cdsProfissionalPrincipal.getId()));

            List<CdsProfissional> profissionais = entity.getProfissionais();
            // The shared-care lotação is filled only when exactly one extra professional is
            // listed; a null list, an empty list, or two or more professionals leave it unset.
            if (profissionais != null && profissionais.size() == 1) {
                headerForm.setLotacaoFormAtendimentoCompartilhado(headerTransmissibleLoader.loadLotacaoHeader(profissionais.get(0).getId()));
            }

            transport.setHeaderTransport(headerForm);
        }

        // Starts with an empty list so that the loop below can add to it, and so that a map with
        // no care records still yields an empty list rather than null.
        transport.setAtendimentosIndividuais(new ArrayList<V611FichaAtendimentoIndividualChildTransport>());

        for (CdsAtendimento atendimento : entity.getCdsAtendimentosIndividuais()) {
            V611FichaAtendimentoIndividualChildTransport atendimentoTransport = new V611FichaAtendimentoIndividualChildTransport();

            CdsAleitamentoMaterno aleitamento = atendimento.getAleitamentoMaterno();
            if (aleitamento != null) {
                atendimentoTransport.setAleitamentoMaterno(aleitamento.getId());
            }

            AtencaoDomiciliarModalidade atencaoDomiciliar = atendimento.getAtencaoDomiciliar();
            if (atencaoDomiciliar != null) {
                atendimentoTransport.setAtencaoDomiciliarModalidade(atencaoDomiciliar.getTipoADModalidade().getId());
            }

            atendimentoTransport.setNumeroProntuario(atendimento.getNumProntuario());
            // The CNS is stored encrypted and is decrypted with the shared
            // SymmetricEncryptionUtils instance before it is placed in the transport.
            atendimentoTransport.setCns(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
            atendimentoTransport.setCpfCidadao(atendimento.getCpfCidadao());
            atendimentoTransport.setDataNascimento(atendimento.getDtNascimento());
            atendimentoTransport.setDumDaGestante(atendimento.getDtDum());
            atendimentoTransport.setStGravidezPlanejada(atendimento.getGravidezPlanejada());
            atendimentoTransport.setIdadeGestacional(atendimento.getIdadeGestacional());
            atendimentoTransport.setNuGestasPrevias(atendimento.getGestasPrevias());
            atendimentoTransport.setNuPartos(atendimento.getPartos());

            CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();

            // Local de atendimento and sexo are read without null checks, so every care record
            // must have both set.
            atendimentoTransport.setLocalDeAtendimento(localAtendimento.getId());
            atendimentoTransport.setSexo(atendimento.getSexo().getId());

            CdsTurno cdsTurno = atendimento.getCdsTurno();
            if (cdsTurno != null) {
                atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
            }

            RacionalidadeSaude racionalidadeSaude = atendimento.getRacionalidadeSaude();
            if (racionalidadeSaude != null) {
                atendimentoTransport.setRacionalidadeSaude(racionalidadeSaude.getId());
            }

            atendimentoTransport.setVacinaEmDia(atendimento.getStVacinaEmDia());
            atendimentoTransport.setFicouEmObservacao(atendimento.getStFicouObservacao());

            TipoAtendimento cdsTipoAtendimento = atendimento.getCdsTipoAtendimento();
            if (cdsTipoAtendimento != null) {
                atendimentoTransport.setTipoAtendimento(cdsTipoAtendimento.getTipoAtendimento().getId());
            }

            // The problem object is built in advance and attached only if at least one CIAP or
            // CID-10 code is found. For example, a record whose only code is its second CID-10
            // gets an object that holds just cid10_2.
            ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada = new ProblemaCondicaoAvaliacaoAITransport();
            boolean hasProblemas = false;
            Set<Ciap> ciaps = atendimento.getCiaps();
            if (ciaps != null && !ciaps.isEmpty()) {
                monteProblemaCondicaoAvaliada(problemaCondicaoAvaliada, ciaps);
                hasProblemas = true;
            }

            Cid10 cid10 = atendimento.getCid10();
            if (cid10 != null) {
                problemaCondicaoAvaliada.setCid10(cid10.getCodigoCid10());
                hasProblemas = true;
            }
            Cid10 cid10_2 = atendimento.getCid10_2();
            if (cid10_2 != null) {
                problemaCondicaoAvaliada.setCid10_2(cid10_2.getCodigoCid10());
                hasProblemas = true;
            }
            if (hasProblemas) {
                atendimentoTransport.setProblemaCondicaoAvaliada(problemaCondicaoAvaliada);
            }

            // Nasf and conduta collections are read without null checks. A list is created only
            // when the collection has entries, so an empty collection leaves the transport field
            // null rather than an empty list.
            if (!atendimento.getNasf().isEmpty()) {
                atendimentoTransport.setEmultis(new ArrayList<>());
                for (CdsNasf nasf : atendimento.getNasf()) {
                    atendimentoTransport.getEmultis().add(nasf.getTipoNasf().getId());
                }
            }

            Set<CdsAtendimentoIndividualExames> cdsAtendimentoIndividualExames = atendimento.getCdsAtendimentoIndividualExames();
            // Unlike the two collections around it, the exam set is null-checked. An empty,
            // non-null set still reaches monteExames and produces an empty exam list.
            if (cdsAtendimentoIndividualExames != null) {
                monteExames(atendimentoTransport, cdsAtendimentoIndividualExames);
            }

            if (!atendimento.getConduta().isEmpty()) {
                atendimentoTransport.setCondutas(new ArrayList<>());
                for (CdsConduta conduta : atendimento.getConduta()) {
                    atendimentoTransport.getCondutas().add(conduta.getTipoEncaminhamento().getId());
                }
            }

            // Start and end times both take the map's date, so each record gets a zero-length
            // interval at that instant.
            atendimentoTransport.setDataHoraInicialAtendimento(entity.getDtMapa());
            atendimentoTransport.setDataHoraFinalAtendimento(entity.getDtMapa());

            // Measurements are always attached, even when weight, height and head circumference
            // are all null.
            MedicoesTransport medicoesTransport = new MedicoesTransport();
            medicoesTransport.setPeso(atendimento.getPeso());
            medicoesTransport.setAltura(atendimento.getAltura());
            medicoesTransport.setPerimetroCefalico(atendimento.getPerimetroCefalico());
            atendimentoTransport.setMedicoes(medicoesTransport);

            transport.getAtendimentosIndividuais().add(atendimentoTransport);
        }

        return transport;
    }

    /**
     * Sorts CIAP codes into two groups. Codes that CiapDbEnum recognises go into the ciaps list as
     * the enum's codigo. Unrecognised codes fill outroCiap1 and then outroCiap2, and any further
     * unrecognised code is dropped. For example, a set of one known code and three unknown codes
     * gives ciaps with one entry and two outro slots filled, and the third unknown code is lost.
     * Which unknown codes are kept depends on the set's iteration order.
     */
    private void monteProblemaCondicaoAvaliada(ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada, Set<Ciap> ciaps) {
        List<String> condicoesAvaliadas = new ArrayList<String>();

        for (Ciap ciap : ciaps) {
            CiapDbEnum ciapEnum = CiapDbEnum.getCiapByCodigo(ciap.getCodigoCiap());
            if (ciapEnum != null) {
                condicoesAvaliadas.add(ciapEnum.getCodigo());
            } else {
                // The slots are checked for null rather than counted, so any outro value already
                // on the passed object is kept and counts as filled.
                if (problemaCondicaoAvaliada.getOutroCiap1() == null) {
                    problemaCondicaoAvaliada.setOutroCiap1(ciap.getCodigoCiap());
                } else if (problemaCondicaoAvaliada.getOutroCiap2() == null) {
                    problemaCondicaoAvaliada.setOutroCiap2(ciap.getCodigoCiap());
                }
            }
        }

        // When no code is recognised, ciaps stays null instead of becoming an empty list.
        if (!condicoesAvaliadas.isEmpty()) {
            problemaCondicaoAvaliada.setCiaps(condicoesAvaliadas);
        }

    }
    /**
     * Merges exam rows by their Procedimento, using that object's equality as the HashMap key,
     * into one OutrosSiaTransport per procedure. For example, two rows for the same procedure, one
     * requested and one evaluated, become a single entry with that procedure's code and a status
     * list of two descriptions. The result follows HashMap value order, not input order.
     */
    private void monteExames(V611FichaAtendimentoIndividualChildTransport atendimentoTransport, Set<CdsAtendimentoIndividualExames> cdsAtendimentoIndividualExames) {
        HashMap<Procedimento, OutrosSiaTransport> sias = new HashMap<Procedimento, OutrosSiaTransport>();
        for (CdsAtendimentoIndividualExames exame : cdsAtendimentoIndividualExames) {
            Procedimento procedimento = exame.getExame();
            // On the first sighting of a procedure, the entry is created with its MS code. Later
            // rows for that procedure only add their status to the existing entry.
            if (!sias.containsKey(procedimento)) {
                OutrosSiaTransport sia = new OutrosSiaTransport();
                sia.setCodigoExame(procedimento.getCodigoMS());
                addStatus(exame, sia);
                sias.put(procedimento, sia);
            } else {
                OutrosSiaTransport sia = sias.get(procedimento);
                addStatus(exame, sia);
            }
        }

        atendimentoTransport.setExame(new ArrayList<OutrosSiaTransport>(sias.values()));
    }

    /**
     * Turns the stored status into its description through StatusExameDbEnum.getStatus, and skips
     * values the enum does not recognise. The list is created only on the first recognised status,
     * so an exam with no recognised status keeps a null solicitadoAvaliado.
     */
    private void addStatus(CdsAtendimentoIndividualExames exame, OutrosSiaTransport sia) {
        StatusExameDbEnum status = StatusExameDbEnum.getStatus(exame.getStatusSolicitadoAvaliado());
        if (status != null) {
            if (sia.getSolicitadoAvaliado() == null) {
                sia.setSolicitadoAvaliado(new ArrayList<String>());
            }
            sia.getSolicitadoAvaliado().add(status.getDescricao());
        }
    }
}
